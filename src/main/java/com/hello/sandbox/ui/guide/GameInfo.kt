/*
 * Gson model mapping the JSON key "package" to packageName, alongside name.
 */
package com.hello.sandbox.ui.guide

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class GameInfo(
    @field:SerializedName("package")
    val packageName: String,
    val name: String
)
