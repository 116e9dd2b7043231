/*
 * Binds the feedback problem screen to typed fields. inflate inflates the layout and passes the
 * root to bind. bind looks up six required children in order and builds the binding, or throws a
 * NullPointerException naming the first missing one.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import v.VButton;
import v.VText;
import v.navigationbar.VNavigationBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityFeedbackCollectProblemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final VButton btnSubmit;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final VText textView;

    @NonNull
    public final VNavigationBar navigationBar;

    public ActivityFeedbackCollectProblemBinding(@NonNull LinearLayout rootView,
                                                  @NonNull VButton btnSubmit,
                                                  @NonNull ChipGroup chipGroup,
                                                  @NonNull EditText editText,
                                                  @NonNull LinearLayout linearLayout,
                                                  @NonNull VText textView,
                                                  @NonNull VNavigationBar navigationBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.chipGroup = chipGroup;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.navigationBar = navigationBar;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackCollectProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent only when attachToParent is true. In
     * that case parent must be non-null, or addView fails.
     */
    @NonNull
    public static ActivityFeedbackCollectProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback_collect_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackCollectProblemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a lookup returns null and breaks out, id
        // names that view. For example, if btnSubmit and chipGroup exist but editText does not,
        // the message ends with the resource name of R.id.editText.
        missingId: {
            id = R.id.btnSubmit;
            VButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }
            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.textView;
            VText textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.navigationBar;
            VNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            // rootView and linearLayout are both LinearLayouts, so the argument order alone
            // decides which field gets the root. The root must be a LinearLayout for the cast to
            // succeed.
            return new ActivityFeedbackCollectProblemBinding((LinearLayout) rootView, btnSubmit,
                    chipGroup, editText, linearLayout, textView, navigationBar);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
