/*
 * Sets spacing for a three-column grid whose adapter must be a FileListAdapter. Entries whose
 * getItemRealIndex is -1 get no horizontal offset and only vertical gaps. All other entries are
 * placed by that index; offsets are raw pixels, not dp.
 */
package com.hello.sandbox.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.sandbox.ui.file.FileListAdapter;

/**
 * 设置Grid的横向和竖向间距，需要计算当前的itemIndex属于哪一行以及在行内的位置
 */
public class GridSpacesDecoration extends RecyclerView.ItemDecoration {
    public int span = 3;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any other adapter type throws ClassCastException; a null adapter leaves the offsets
        // unchanged.
        FileListAdapter adapter = (FileListAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }
        final int itemIndex = adapter.getData().get(position).getItemRealIndex();
        if (itemIndex == -1) {
            outRect.left = 0;
            outRect.right = 0;
            if (position == 0) {
                outRect.top = 0;
                outRect.bottom = 8;
            } else if (position == adapter.getItemCount() - 1) {
                outRect.top = 8;
                outRect.bottom = 0;
            } else {
                outRect.top = 8;
                outRect.bottom = 8;
            }
            return;
        }

        final int offset = itemIndex % span;
        // Column offsets of 0+12, 6+6 and 12+0 take 12 px from every item, so all columns stay the
        // same width and both inner gaps are 18 px. For example, itemIndex 4 gives offset 1, so
        // left 6 and right 6.
        switch (offset) {
            case 0:
                outRect.left = 0;
                outRect.right = 12;
                break;
            case 1:
                outRect.left = 6;
                outRect.right = 6;
                break;
            default:
                outRect.left = 12;
                outRect.right = 0;
                break;
        }

        outRect.top = 8;

        // Uses getMaxSelectCount as the item total. For 7, row is 2 and the remainder is 1, so
        // lastCount is 6 and only index 6 gets no bottom gap. For 6, lastCount is 3, so indexes 3
        // to 5 get none.
        final int itemCount = adapter.getMaxSelectCount();
        final int row = itemCount / span;
        final int lastCount;
        if (itemCount % 3 > 0) {
            lastCount = (row + 1 - 1) * span;
        } else {
            lastCount = (row - 1) * span;
        }
        if (itemIndex >= lastCount) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = 8;
        }
    }
}
