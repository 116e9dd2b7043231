// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): a layout placed
// beside a highlight, on the side its gravity names.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.GuideController;

public class RelativeGuide {

    public static class Margins {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public final int layoutRes;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layoutRes, int gravity) {
        this(layoutRes, gravity, 0);
    }

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Lets a subclass move the view; margins already hold the place beside the highlight. */
    public void offsetMargin(Margins margins, ViewGroup parent, View focusView) {
    }

    /** Lets a subclass fill the inflated view. */
    public void onLayoutInflated(View view, GuideController controller) {
    }

    /** Inflates the layout and adds it to parent (of the given size) beside highlight. */
    public View place(FrameLayout parent, int width, int height, RectF highlight,
            GuideController controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        Margins margins = new Margins();
        int layoutGravity;
        switch (gravity) {
            case Gravity.TOP:
                layoutGravity = Gravity.BOTTOM | Gravity.LEFT;
                margins.left = (int) highlight.left;
                margins.bottom = (int) (height - highlight.top) + padding;
                break;
            case Gravity.LEFT:
                layoutGravity = Gravity.TOP | Gravity.RIGHT;
                margins.top = (int) highlight.top;
                margins.right = (int) (width - highlight.left) + padding;
                break;
            case Gravity.RIGHT:
                layoutGravity = Gravity.TOP | Gravity.LEFT;
                margins.top = (int) highlight.top;
                margins.left = (int) highlight.right + padding;
                break;
            default:
                layoutGravity = Gravity.TOP | Gravity.LEFT;
                margins.left = (int) highlight.left;
                margins.top = (int) highlight.bottom + padding;
        }
        offsetMargin(margins, parent, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getLayoutParams());
        lp.gravity = layoutGravity;
        lp.setMargins(margins.left, margins.top, margins.right, margins.bottom);
        onLayoutInflated(view, controller);
        parent.addView(view, lp);
        return view;
    }
}
