/*
 * Binds the file-select ad item card. inflate does the inflation and the lookups itself, requiring
 * fl_ad_container and card_view under a CardView root.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectAdItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final FrameLayout flAdContainer;

    @NonNull
    public final CardView cardView;

    public ActivityFileSelectAdItemBinding(@NonNull CardView rootView,
                                            @NonNull FrameLayout flAdContainer,
                                            @NonNull CardView cardView) {
        this.rootView = rootView;
        this.flAdContainer = flAdContainer;
        this.cardView = cardView;
    }


    public static @NonNull ActivityFileSelectAdItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent only when asked, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_file_select_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is overwritten before each lookup, so when either view is null the exception below
        // names that view. A missing fl_ad_container stops before card_view is sought.
        int id = R.id.fl_ad_container;
        FrameLayout flAdContainer = ViewBindings.findChildViewById(root, id);
        if (flAdContainer != null) {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(root, id);
            if (cardView != null) {
                // The root itself must be a CardView for this cast; card_view is a separate
                // CardView found inside it.
                return new ActivityFileSelectAdItemBinding((CardView) root, flAdContainer, cardView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
