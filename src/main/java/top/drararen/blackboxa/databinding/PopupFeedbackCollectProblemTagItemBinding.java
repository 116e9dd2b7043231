/*
 * Inflates a layout whose root is itself the only view of interest, so the binding carries no
 * child fields and needs no id lookups.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.hello.miheapp.R;

/**
 * One problem tag of the feedback screen: the layout is a single Chip.
 */
public final class PopupFeedbackCollectProblemTagItemBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    /**
     * Private, which leaves inflate as the only way to create an instance.
     */
    private PopupFeedbackCollectProblemTagItemBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    /**
     * Declares the narrower return type Chip, so callers get the chip without casting.
     */
    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFeedbackCollectProblemTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_feedback_collect_problem_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails with ClassCastException if the layout root is not a Chip.
        return new PopupFeedbackCollectProblemTagItemBinding((Chip) root);
    }
}
