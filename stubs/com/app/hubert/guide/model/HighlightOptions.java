// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): how one highlight is
// drawn, what sits beside it and what a click on it does.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

public class HighlightOptions {
    public OnHighlightDrewListener onHighlightDrewListener;
    public RelativeGuide relativeGuide;
    public View.OnClickListener onClickListener;
}
