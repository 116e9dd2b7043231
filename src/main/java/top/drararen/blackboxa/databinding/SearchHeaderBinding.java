/*
 * Declares a ViewBinding holding no views and offering no factory methods; only getRoot is
 * defined.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {

    @Override
    @NonNull
    public View getRoot() {
        return null;
    }

}
