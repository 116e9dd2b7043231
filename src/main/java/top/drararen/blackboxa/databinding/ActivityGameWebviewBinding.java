/*
 * Implements ViewBinding with no fields, no constructor parameters and no inflate method; getRoot
 * is its only member.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityGameWebviewBinding implements ViewBinding {
    @NonNull
    @Override
    public final View getRoot() {
        return null;
    }
}
