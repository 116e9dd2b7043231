// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): draws over a highlight
// after its hole is cut.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
