/*
 * Describes one suggested app. Gson reads it with the JSON key package mapped to packageName, and
 * it is Serializable.
 */
package com.hello.sandbox.ui.home

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class SuggestAppInfo(

    var order: Int,

    var icon: String,

    @SerializedName("package")
    var packageName: String,

    var name: String,

    var corner: String,

    @Transient
    var drawableRes: Drawable?,

    var systemInstall: Boolean = false,

    var miheInstall: Boolean = false
) : Serializable
