// Stand-in for EasyWindow's click wrapper (com.hjq.window, not served by the registry): hands a
// click on to the listener together with its window.
package com.hjq.window;

import android.view.View;

public final class ViewClickWrapper implements View.OnClickListener {

    private final EasyWindow<?> mWindow;
    private final EasyWindow.OnClickListener mListener;

    public ViewClickWrapper(EasyWindow<?> window, EasyWindow.OnClickListener<?> listener) {
        mWindow = window;
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onClick(mWindow, view);
        }
    }
}
