// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): one page of a
// guide: a dimmed screen with highlighted holes and a layout of its own on top.
package com.app.hubert.guide.model;

import android.graphics.RectF;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<RectF> highlights = new ArrayList<>();
    public final List<HighlightOption> options = new ArrayList<>();
    /** A tap anywhere else ends the page. */
    public boolean everywhereCancelable;
    public int layoutRes;
    /** Views of the layout whose click ends the page. */
    public int[] clickToDismissIds = new int[0];
    public OnLayoutInflatedListener onLayoutInflatedListener;
    public int backgroundColor = 0xB3000000;

    public GuidePage addHighLight(RectF rectF, HighlightOption option) {
        highlights.add(rectF);
        options.add(option != null ? option : new HighlightOption());
        return this;
    }
}
