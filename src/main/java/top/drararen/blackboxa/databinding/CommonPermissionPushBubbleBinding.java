/*
 * Binds the permission push bubble layout, a LinearLayout root with a description and a title
 * text. The class offers only bind and no inflate, so the view must already exist.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

/**
 * @noinspection NullableProblems, unused
 */
public final class CommonPermissionPushBubbleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView title;

    public CommonPermissionPushBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
                                             @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.title = title;
    }

    public static @NonNull CommonPermissionPushBubbleBinding bind(@NonNull View view) {
        // Nested ifs take the place of a labeled block. id is updated before each lookup, so when
        // desc is present but title is not, the message names title.
        int id = R.id.desc;
        TextView desc = ViewBindings.findChildViewById(view, id);
        if (desc != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // The cast assumes the bound view is a LinearLayout.
                return new CommonPermissionPushBubbleBinding((LinearLayout) view, desc, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
