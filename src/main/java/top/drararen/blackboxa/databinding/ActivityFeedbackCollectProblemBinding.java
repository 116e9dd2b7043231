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

    /**
     * The first LinearLayout is the root and the second is the linearLayout field; swapping them
     * still compiles. The textView field is a VText, not a plain TextView.
     */
    public ActivityFeedbackCollectProblemBinding(@NonNull LinearLayout linearLayout,
                                                  @NonNull VButton vButton,
                                                  @NonNull ChipGroup chipGroup,
                                                  @NonNull EditText editText,
                                                  @NonNull LinearLayout linearLayout2,
                                                  @NonNull VText vText,
                                                  @NonNull VNavigationBar vNavigationBar) {
        this.rootView = linearLayout;
        this.btnSubmit = vButton;
        this.chipGroup = chipGroup;
        this.editText = editText;
        this.linearLayout = linearLayout2;
        this.textView = vText;
        this.navigationBar = vNavigationBar;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }
}
