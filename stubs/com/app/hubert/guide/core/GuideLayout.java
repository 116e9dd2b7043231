// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): the view of one
// guide page: dims the screen but for its highlights, holds the page's layout and takes the taps.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOption;

@SuppressLint("ViewConstructor")
final class GuideLayout extends FrameLayout {
    private final GuideController controller;
    private final GuidePage page;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    GuideLayout(Context context, GuideController controller, GuidePage page, int width, int height) {
        super(context);
        this.controller = controller;
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        if (page.layoutRes != 0) {
            View view = LayoutInflater.from(context).inflate(page.layoutRes, this, false);
            addView(view);
            for (int id : page.clickToDismissIds) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> controller.dismissPage());
                }
            }
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(view, controller);
            }
        }
        for (int i = 0; i < page.highlights.size(); i++) {
            HighlightOption option = page.options.get(i);
            if (option.relativeGuide != null) {
                option.relativeGuide.place(this, width, height, page.highlights.get(i), controller);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (RectF rectF : page.highlights) {
            path.addRoundRect(rectF, 30f, 30f, Path.Direction.CW);
        }
        paint.setColor(page.backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        for (int i = 0; i < page.highlights.size(); i++) {
            HighlightOption option = page.options.get(i);
            if (option.onHighlightDrewListener != null) {
                option.onHighlightDrewListener.onHighlightDrew(canvas, page.highlights.get(i));
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < page.highlights.size(); i++) {
                View.OnClickListener listener = page.options.get(i).onClickListener;
                if (listener != null && page.highlights.get(i).contains(event.getX(), event.getY())) {
                    listener.onClick(this);
                    return true;
                }
            }
            if (page.everywhereCancelable) {
                controller.dismissPage();
            }
        }
        return true;
    }
}
