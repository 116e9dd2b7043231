/*
 * A settings category that always reports itself enabled and selectable, whatever its own state or
 * dependencies, so it can take clicks. The constructors only forward to PreferenceCategory.
 */
package com.hello.sandbox.ui.setting

import android.content.Context
import android.util.AttributeSet

import androidx.preference.PreferenceCategory

/**
 * 始终可用、可点击的设置分类
 */
class ClickEnablePreferenceCategory : PreferenceCategory {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context) : super(context) {}

    override fun isEnabled(): Boolean {
        return true
    }

    override fun isSelectable(): Boolean {
        return true
    }
}
