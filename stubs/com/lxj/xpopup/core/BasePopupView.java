// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): a popup that shows its content
// view in a window of its own (a full-screen Dialog) and dismisses it, following its PopupInfo.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;
    private View implView;
    private final FrameLayout popupContainer;

    public BasePopupView(Context context) {
        super(context);
        popupContainer = new FrameLayout(context);
    }

    /** The layout shown inside the popup, 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, on the first show, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Runs after each dismiss. */
    protected void onDismiss() {
    }

    /** The frame that holds the inflated layout. */
    protected FrameLayout getPopupContainer() {
        return popupContainer;
    }

    /** Where the frame sits on the screen. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** The inflated layout, or null before the first show. */
    public View getContentView() {
        return implView;
    }

    /**
     * Fixed at 300 and never waited on, since this stub shows and dismisses with no animation,
     * unlike XPopup, which animates the popup and its shadow in and out.
     */
    public int getAnimationDuration() {
        return 300;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        final PopupInfo info = popupInfo != null ? popupInfo : (popupInfo = new PopupInfo());
        if (!created) {
            created = true;
            FrameLayout container = getPopupContainer();
            container.setClickable(true);
            addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, getPopupGravity()));
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
                container.addView(implView);
            }
            onCreate();
        }
        LayoutParams lp = (LayoutParams) getPopupContainer().getLayoutParams();
        lp.width = getPopupGravity() == Gravity.CENTER ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT;
        if (info.c > 0) {
            lp.width = info.c;
        }
        getPopupContainer().setLayoutParams(lp);
        if (implView != null) {
            if (info.c > 0) {
                implView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (info.d > 0) {
                getPopupContainer().measure(
                        MeasureSpec.makeMeasureSpec(XPopupUtils.m(getContext()), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (getPopupContainer().getMeasuredHeight() > info.d) {
                    implView.getLayoutParams().height = info.d;
                }
            }
        }
        setBackgroundColor(info.g ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        setOnClickListener(v -> {
            if (info.b) {
                dismiss();
            }
        });
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(info.a);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (info.e != null) {
                info.e.onDismiss(this);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (info.f) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dialog.show();
        if (info.e != null) {
            info.e.onShow(this);
        }
        return this;
    }

    /**
     * Dismisses the dialog at once; XPopup first plays the dismiss animation and only then removes
     * the popup and calls back.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
