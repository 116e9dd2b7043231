/*
 * Binds one item of the home suggestion list: a LinearLayout holding an icon, a corner label, a
 * name and a handle text. inflate builds home_suggest_item and passes its root to bind. bind finds
 * the four views by id in order and throws at the first one that is absent, naming its id.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * 首页推荐应用列表项布局
 */
public final class HomeSuggestItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView corner;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView handle;

    public HomeSuggestItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView corner,
            @NonNull TextView name,
            @NonNull TextView handle) {
        this.rootView = rootView;
        this.icon = icon;
        this.corner = corner;
        this.name = name;
        this.handle = handle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. Passing a parent with attachToParent false lets the
        // inflater build the root's layout params from that parent without adding the root to it.
        // With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.home_suggest_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSuggestItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids icon and name are also used by other layouts. The lookup only searches under
            // this root, so the same id in another layout does not clash.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.corner;
            TextView corner = ViewBindings.findChildViewById(rootView, id);
            if (corner == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.handle;
            TextView handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }
            // Reached only when all four views were found. The cast requires a LinearLayout root,
            // or it throws ClassCastException.
            return new HomeSuggestItemBinding((LinearLayout) rootView, icon, corner, name, handle);
        }
        // For example, an item layout without the handle text yields a message ending in
        // ":id/handle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
