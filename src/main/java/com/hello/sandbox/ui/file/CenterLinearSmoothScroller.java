/*
 * Smooth scroller that aligns an item's centre with the centre of the list and moves at a fixed
 * time per pixel.
 */
package com.hello.sandbox.ui.file;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

class CenterLinearSmoothScroller extends LinearSmoothScroller {
    public CenterLinearSmoothScroller(Context context) {
        super(context);
    }

    // Distance that brings the item's center to the center of the list.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: a box from 0 to 1080 and a view from 900 to 1100 give 540 - (100 + 900) = -460,
        // so the content moves 460 px. Integer division truncates odd widths.
        return ((boxStart + ((boxEnd - boxStart) / 2)) - (((viewEnd - viewStart) / 2) + viewStart));
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is milliseconds per pixel; at 440 dpi it is about 0.227 ms, so a 1000 px scroll
        // takes about 227 ms.
        return 100.0f / displayMetrics.densityDpi;
    }
}
