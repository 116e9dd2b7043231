/*
 * Binds the fake home layout. inflate inflates it unattached, optionally adds it to a parent and
 * passes the root to bind. bind requires a FakeHomeView with id fake_home_view under a
 * ConstraintLayout root.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import com.hello.sandbox.view.FakeHomeView;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFakeHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FakeHomeView fakeHomeView;

    public ActivityFakeHomeBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull FakeHomeView fakeHomeView) {
        this.rootView = rootView;
        this.fakeHomeView = fakeHomeView;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFakeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFakeHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_fake_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFakeHomeBinding bind(@NonNull View rootView) {
        int id = R.id.fake_home_view;
        FakeHomeView fakeHomeView = ViewBindings.findChildViewById(rootView, id);
        // A missing view throws a NullPointerException carrying the resource name of
        // fake_home_view, instead of returning null.
        if (fakeHomeView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout.
        return new ActivityFakeHomeBinding((ConstraintLayout) rootView, fakeHomeView);
    }
}
