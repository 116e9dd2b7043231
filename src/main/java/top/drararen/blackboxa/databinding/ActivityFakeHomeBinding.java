package top.drararen.blackboxa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hello.sandbox.view.FakeHomeView;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFakeHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FakeHomeView fakeHomeView;

    /**
     * The first argument becomes the root returned by getRoot. fakeHomeView is the only child this
     * binding holds.
     */
    public ActivityFakeHomeBinding(@NonNull ConstraintLayout constraintLayout,
                                    @NonNull FakeHomeView fakeHomeView) {
        this.rootView = constraintLayout;
        this.fakeHomeView = fakeHomeView;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
