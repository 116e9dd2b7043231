/*
 * Binds an item layout with a corner label, an SVGA icon view and a name label. bind finds the
 * three children in order. It then either builds the binding around the LinearLayout root or
 * throws, naming the first missing id.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 首页 App 列表项布局
 */
public final class HomeItemAppBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cornerLabel;
    @NonNull
    public final SVGAImageView iconView;
    @NonNull
    public final TextView nameText;

    public HomeItemAppBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView cornerLabel, @NonNull SVGAImageView iconView,
                              @NonNull TextView nameText) {
        this.rootView = rootView;
        this.cornerLabel = cornerLabel;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cornerLabel;
            TextView cornerLabel = ViewBindings.findChildViewById(rootView, id);
            if (cornerLabel == null) {
                break missingId;
            }

            // The icon id comes from com.kwad.sdk.R rather than the app's own R class, so the
            // layout must use that resource id for this lookup to succeed.
            id = com.kwad.sdk.R.id.icon;
            SVGAImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; it runs only after all three children were
            // found.
            return new HomeItemAppBinding((LinearLayout) rootView, cornerLabel, iconView,
                    nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
