// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): a layout placed beside a
// highlight, on the side its gravity names.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;

public class RelativeGuide {
    public static class MarginInfo {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int gravity;
    }

    protected final int layout;
    protected final int gravity;
    protected final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Lets a subclass move the layout; margins start at the side of the highlight. */
    public void offsetMargin(MarginInfo margins, ViewGroup parent, View focusView) {
    }

    public void onLayoutInflated(View view, Controller controller) {
    }

    public View getGuideLayout(RectF rectF, ViewGroup parent, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        MarginInfo margins = new MarginInfo();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        switch (gravity) {
            case Gravity.TOP:
                margins.gravity = Gravity.BOTTOM;
                margins.bottom = (int) (parentHeight - rectF.top + padding);
                margins.left = (int) rectF.left;
                break;
            case Gravity.LEFT:
                margins.gravity = Gravity.RIGHT;
                margins.right = (int) (parentWidth - rectF.left + padding);
                margins.top = (int) rectF.top;
                break;
            case Gravity.RIGHT:
                margins.gravity = Gravity.LEFT;
                margins.left = (int) (rectF.right + padding);
                margins.top = (int) rectF.top;
                break;
            default:
                margins.gravity = Gravity.TOP;
                margins.top = (int) (rectF.bottom + padding);
                margins.left = (int) rectF.left;
                break;
        }
        offsetMargin(margins, parent, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, margins.gravity);
        lp.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        view.setLayoutParams(lp);
        onLayoutInflated(view, controller);
        return view;
    }
}
