// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): what goes with one
// highlight: a drawing over it, a view placed beside it and a click on it.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

public class HighlightOption {
    public OnHighlightDrewListener onHighlightDrewListener;
    public RelativeGuide relativeGuide;
    /** Read at the time of the click, so it may be set after the guide shows. */
    public View.OnClickListener onClickListener;
}
