/*
 * Binds a tip layout whose root is a FrameLayout holding one required text view for the message.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems, unused
 */
public final class ToolKitTipLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvTipMsg;

    public ToolKitTipLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTipMsg) {
        this.rootView = rootView;
        this.tvTipMsg = tvTipMsg;
    }

    public static @NonNull ToolKitTipLayoutBinding bind(@NonNull View view) {
        TextView tvTipMsg = ViewBindings.findChildViewById(view, R.id.tv_tip_msg);
        if (tvTipMsg != null) {
            // The root is cast to FrameLayout, so a root of another class fails with a
            // ClassCastException even when tv_tip_msg exists.
            return new ToolKitTipLayoutBinding((FrameLayout) view, tvTipMsg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_tip_msg)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
