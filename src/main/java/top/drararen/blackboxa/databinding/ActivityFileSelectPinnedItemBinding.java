package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectPinnedItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView pinnedLabel;

    /**
     * Both arguments are TextViews. The first is the root and the second is pinnedLabel, so
     * swapping them still compiles.
     */
    public ActivityFileSelectPinnedItemBinding(@NonNull TextView textView,
                                                @NonNull TextView textView2) {
        this.rootView = textView;
        this.pinnedLabel = textView2;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
