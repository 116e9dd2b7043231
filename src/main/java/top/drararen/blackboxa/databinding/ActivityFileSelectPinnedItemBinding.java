/*
 * Binds the pinned label item, whose layout root is itself the only bound view, so no child
 * lookups are done and no view can be reported missing.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectPinnedItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView pinnedLabel;

    public ActivityFileSelectPinnedItemBinding(@NonNull TextView rootView,
                                                @NonNull TextView pinnedLabel) {
        this.rootView = rootView;
        this.pinnedLabel = pinnedLabel;
    }


    /**
     * The layout is a single TextView, so the root and pinnedLabel are the same view.
     */
    public static @NonNull ActivityFileSelectPinnedItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The cast requires the layout's root to be a TextView, or a ClassCastException is thrown.
        // parent must be non-null if attachToParent is true.
        TextView root = (TextView) inflater.inflate(R.layout.activity_file_select_pinned_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No other view is looked up, so this never throws for a missing view.
        return new ActivityFileSelectPinnedItemBinding(root, root);
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
