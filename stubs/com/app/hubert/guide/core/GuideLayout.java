// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): one page on screen: the dimmed
// screen with its highlights cut out, the page's layout and the layouts beside the highlights.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;

class GuideLayout extends FrameLayout {
    private static final int DIM_COLOR = Color.parseColor("#B3000000");

    private final GuidePage page;
    private final Controller controller;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page, Controller controller, ViewGroup content) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (page.c != 0) {
            View layout = LayoutInflater.from(context).inflate(page.c, this, false);
            addView(layout);
            if (page.d != null) {
                for (int id : page.d) {
                    View button = layout.findViewById(id);
                    if (button != null) {
                        button.setOnClickListener(v -> controller.showNextPage());
                    }
                }
            }
            if (page.e != null) {
                page.e.onLayoutInflated(layout, controller);
            }
        }
        for (int i = 0; i < page.getHighlights().size(); i++) {
            HighlightOptions options = page.getHighlightOptions().get(i);
            if (options.relativeGuide != null) {
                addView(options.relativeGuide.getGuideLayout(page.getHighlights().get(i), content, controller));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(DIM_COLOR);
        // This stub always cuts each highlight as a plain rectangle, while NewbieGuide also cuts
        // circles, ovals and rounded rectangles by the highlight's shape.
        for (RectF rectF : page.getHighlights()) {
            canvas.drawRect(rectF, clearPaint);
        }
        for (int i = 0; i < page.getHighlights().size(); i++) {
            HighlightOptions options = page.getHighlightOptions().get(i);
            if (options.onHighlightDrewListener != null) {
                options.onHighlightDrewListener.onHighlightDrew(canvas, page.getHighlights().get(i));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < page.getHighlights().size(); i++) {
                HighlightOptions options = page.getHighlightOptions().get(i);
                if (options.onClickListener != null
                        && page.getHighlights().get(i).contains(event.getX(), event.getY())) {
                    options.onClickListener.onClick(this);
                    return true;
                }
            }
            if (page.b) {
                controller.showNextPage();
            }
        }
        // Touches never reach the screen under the guide.
        return true;
    }
}
