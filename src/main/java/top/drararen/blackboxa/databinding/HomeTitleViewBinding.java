/*
 * Binds the home title bar layout: a RelativeLayout with a hide image, an SVGA animation view, a
 * switch text and a title. inflate builds home_title_view and passes the root to bind. bind finds
 * the four views by id in order and throws at the first one that is absent, naming its id.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 首页标题栏布局
 */
public final class HomeTitleViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView imgHideRate;
    /**
     * Animation view from the SVGA player library. bind gets it through the generic lookup, so the
     * layout must declare this exact type or the assignment throws ClassCastException.
     */
    @NonNull
    public final SVGAImageView svgaImg;
    @NonNull
    public final TextView tvSwitch;
    @NonNull
    public final TextView tvTitle;

    public HomeTitleViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgHideRate,
            @NonNull SVGAImageView svgaImg,
            @NonNull TextView tvSwitch,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgHideRate = imgHideRate;
        this.svgaImg = svgaImg;
        this.tvSwitch = tvSwitch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTitleViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With attachToParent set, the root is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.home_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTitleViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_hide_rate;
            ImageView imgHideRate = ViewBindings.findChildViewById(rootView, id);
            if (imgHideRate == null) {
                break missingId;
            }
            id = R.id.svga_img;
            SVGAImageView svgaImg = ViewBindings.findChildViewById(rootView, id);
            if (svgaImg == null) {
                break missingId;
            }
            id = R.id.tv_switch;
            TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitch == null) {
                break missingId;
            }
            // tv_title also names a view in the overlay permission popup. Lookups are limited to
            // this root, so the shared id does not clash.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires a RelativeLayout root, or it throws ClassCastException.
            return new HomeTitleViewBinding((RelativeLayout) rootView, imgHideRate, svgaImg, tvSwitch, tvTitle);
        }
        // For example, a missing title text gives a message ending in ":id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
