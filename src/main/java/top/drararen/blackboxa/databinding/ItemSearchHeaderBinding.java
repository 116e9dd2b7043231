/*
 * Binds an item that has an icon and a name under a LinearLayout root. It offers only bind, so the
 * caller inflates the view and passes it in. bind finds both views by id and throws, naming the
 * id, if either is absent.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * 添加应用页顶部推荐应用项布局
 */
public final class ItemSearchHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;

    public ItemSearchHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookup order matters only for error reporting. If both views are missing, the icon id is
     * named because it is looked up first.
     */
    @NonNull
    public static ItemSearchHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root, or it throws ClassCastException.
            return new ItemSearchHeaderBinding((LinearLayout) rootView, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
