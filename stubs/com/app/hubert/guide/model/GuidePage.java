// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): one page of a guide:
// highlighted areas, a layout over the whole screen, and what ends the page.
package com.app.hubert.guide.model;

import android.graphics.RectF;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    final List<RectF> highlights = new ArrayList<>();
    final List<HighlightOptions> highlightOptions = new ArrayList<>();
    /** A touch anywhere ends the page. */
    public boolean b;
    /** Layout shown over the whole screen, 0 for none. */
    public int c;
    /** Ids of views in that layout whose click ends the page. */
    public int[] d;
    public OnLayoutInflatedListener e;

    /** Adds a highlighted area, in the coordinates of the activity's content view. */
    public GuidePage a(RectF rectF, HighlightOptions options) {
        highlights.add(rectF);
        highlightOptions.add(options != null ? options : new HighlightOptions());
        return this;
    }

    public List<RectF> getHighlights() {
        return highlights;
    }

    public List<HighlightOptions> getHighlightOptions() {
        return highlightOptions;
    }
}
