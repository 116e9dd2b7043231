// Stand-in for the zhpan ViewPager indicator (com.zhpan.indicator, not served by the registry): a
// row of sliders, one per page of a ViewPager2, the current page's in the checked colour.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import indicator.IndicatorConfig;

public class IndicatorView extends View {
    /** The options, read at each drawing. */
    public final IndicatorConfig a = new IndicatorConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int orientation;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0 horizontal, 1 vertical. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        pageSize = adapter != null ? adapter.getItemCount() : 0;
        currentPosition = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private float sliderHeight() {
        return a.sliderHeight > 0 ? a.sliderHeight : a.normalSliderWidth / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float length = pageSize > 0
                ? a.normalSliderWidth * (pageSize - 1) + a.checkedSliderWidth + a.sliderGap * (pageSize - 1)
                : 0;
        float thickness = Math.max(sliderHeight(), Math.max(a.normalSliderWidth, a.checkedSliderWidth));
        int w = (int) Math.ceil(orientation == 1 ? thickness : length);
        int h = (int) Math.ceil(orientation == 1 ? length : thickness);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float offset = 0;
        float height = sliderHeight();
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float width = checked ? a.checkedSliderWidth : a.normalSliderWidth;
            paint.setColor(checked ? a.checkedSliderColor : a.normalSliderColor);
            if (orientation == 1) {
                rect.set(getPaddingLeft(), getPaddingTop() + offset, getPaddingLeft() + height,
                        getPaddingTop() + offset + width);
            } else {
                rect.set(getPaddingLeft() + offset, getPaddingTop(), getPaddingLeft() + offset + width,
                        getPaddingTop() + height);
            }
            if (a.indicatorStyle == 2) {
                canvas.drawRect(rect, paint);
            } else {
                float radius = Math.min(rect.width(), rect.height()) / 2;
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            offset += width + a.sliderGap;
        }
    }
}
