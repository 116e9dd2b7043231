/*
 * Binds the password-setting fragment layout: a LinearLayout root holding a forgot-password text
 * and an InputCodeView. bind resolves the views in declaration order and creates the binding only
 * after both are found. getRoot returns the root typed as LinearLayout.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import v.InputCodeView;

public final class ActivitySettingPasswordFragBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvForgetPassword;

    @NonNull
    public final InputCodeView inputCodeView;

    private ActivitySettingPasswordFragBinding(@NonNull LinearLayout rootView, @NonNull TextView tvForgetPassword, @NonNull InputCodeView inputCodeView) {
        this.rootView = rootView;
        this.tvForgetPassword = tvForgetPassword;
        this.inputCodeView = inputCodeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingPasswordFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingPasswordFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root goes to bind. With attachToParent true it is first added to parent,
        // which then must be non-null.
        View root = inflater.inflate(R.layout.activity_setting_password_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingPasswordFragBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so the break leaves the failing ID behind. For
        // example, a layout without input_code_view reports input_code_view even though
        // tv_forget_password was found.
        missingId: {
            id = R.id.tv_forget_password;
            TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgetPassword == null) {
                break missingId;
            }
            id = R.id.input_code_view;
            InputCodeView inputCodeView = ViewBindings.findChildViewById(rootView, id);
            if (inputCodeView == null) {
                break missingId;
            }
            // The cast to LinearLayout holds only while the layout's root element is a
            // LinearLayout.
            return new ActivitySettingPasswordFragBinding((LinearLayout) rootView, tvForgetPassword, inputCodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
