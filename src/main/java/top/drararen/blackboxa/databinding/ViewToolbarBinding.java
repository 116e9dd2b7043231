package top.drararen.blackboxa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * An include whose root is the toolbar itself, so root and toolbar are the same view.
 */
public final class ViewToolbarBinding implements ViewBinding {
    @NonNull
    public final MaterialToolbar rootView;
    @NonNull
    public final MaterialToolbar toolbar;

    public ViewToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public MaterialToolbar getRoot() {
        return rootView;
    }
}
