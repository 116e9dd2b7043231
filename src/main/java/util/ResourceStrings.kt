/*
 * A top-level getString that formats a string resource with args using UtilSDk.context rather than
 * a caller's context.
 */
package util

import androidx.annotation.StringRes
import com.hello.sandbox.common.util.UtilSDk

fun getString(@StringRes id: Int, vararg args: Any): String = UtilSDk.context.getString(id, *args)
