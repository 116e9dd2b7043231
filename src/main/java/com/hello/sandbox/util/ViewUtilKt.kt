/*
 * Extension that passes this view to ViewUtil.singleClickListener along with the listener.
 */
package com.hello.sandbox.util

import android.view.View

import com.hello.sandbox.common.util.ViewUtil

fun View.singleClickListener(onClickListener: View.OnClickListener) {
    ViewUtil.singleClickListener(this, onClickListener)
}
