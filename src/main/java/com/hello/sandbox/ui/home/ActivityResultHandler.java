/*
 * Routes an activity result to one of two handlers chosen by the integer given at construction.
 * Kind 0 forwards the result to a static method on a HomeFrag target. Any other kind treats the
 * target as a MainActivity and, for an OK result that carries a source, starts an install in the
 * AppsFragment picked by the returned user. The target's type must match the kind, or the cast
 * throws ClassCastException.
 */
package com.hello.sandbox.ui.home;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import top.drararen.blackboxa.view.apps.AppsFragment;
import top.drararen.blackboxa.view.apps.AppsViewModel;
import top.drararen.blackboxa.view.main.MainActivity;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                HomeFrag.runInstallAppResult((HomeFrag) this.target, (ActivityResult) obj);
                return;
            default:
                MainActivity this$0 = (MainActivity) this.target;
                ActivityResult it = (ActivityResult) obj;
                int i2 = MainActivity.stableState;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // -1 is Activity.RESULT_OK; cancelled and other result codes fall through and do
                // nothing.
                if (it.getResultCode() == -1) {
                    Intent data = it.getData();
                    if (data != null) {
                        // A missing userID defaults to 0 and selects the fragment from
                        // fragmentList.
                        int intExtra = data.getIntExtra("userID", 0);
                        String stringExtra = data.getStringExtra("source");
                        // A missing fromSystem extra defaults to true.
                        boolean booleanExtra = data.getBooleanExtra("fromSystem", true);
                        if (stringExtra != null) {
                            AppsFragment fragment = (AppsFragment) this$0.fragmentList.get(intExtra);
                            Objects.requireNonNull(fragment);
                            fragment.showLoading();
                            AppsViewModel appsViewModel = fragment.viewModel;
                            // The view model must already be set, otherwise the Kotlin
                            // uninitialized-property exception is thrown after the loading
                            // indicator is already showing.
                            if (appsViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // The install uses the fragment's own userId, not the intent's userID;
                            // the four trailing empty strings are passed as they are.
                            appsViewModel.installApk(stringExtra, fragment.userId, booleanExtra, "", "", "", "");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
