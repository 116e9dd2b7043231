/*
 * Holds the rating bar and the cancel and confirm labels of popup_feedback_score. inflate builds
 * the tree and delegates to bind. bind finds the three children in order and throws with the name
 * of the first missing id. Because the constructor is private, these two methods are the only way
 * to get an instance.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * The score popup: a five-star bar and its two buttons.
 */
public final class PopupFeedbackScoreBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; callers reach the root through getRoot as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    private PopupFeedbackScoreBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar,
                                      @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupFeedbackScoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching, when asked, happens through addView,
        // so bind still receives the popup's own root rather than the parent.
        View root = inflater.inflate(R.layout.popup_feedback_score, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree of this layout; the root must be a LinearLayout for the
     * final cast.
     */
    @NonNull
    public static PopupFeedbackScoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            // Looked up as a TextView; a Button under this id would also pass, since Button
            // extends TextView.
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            return new PopupFeedbackScoreBinding((LinearLayout) rootView, ratingBar, btnCancel, btnConfirm);
        }
        // Reached only via break, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
