/*
 * Pairs a LinearLayout root with one message TextView. With no inflate or bind, the caller builds
 * it through the constructor from views it already holds.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** 通用广告弹窗布局 */
public final class PopuCommonAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView messageText;

    public PopuCommonAdBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
