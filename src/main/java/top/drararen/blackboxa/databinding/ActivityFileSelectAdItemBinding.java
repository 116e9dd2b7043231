package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectAdItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final CardView cardView;

    /**
     * Both CardView arguments share a type. The first is the root and the second is stored as
     * cardView, so their order matters.
     */
    public ActivityFileSelectAdItemBinding(@NonNull CardView cardView,
                                            @NonNull FrameLayout frameLayout,
                                            @NonNull CardView cardView2) {
        this.rootView = cardView;
        this.adContainer = frameLayout;
        this.cardView = cardView2;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
