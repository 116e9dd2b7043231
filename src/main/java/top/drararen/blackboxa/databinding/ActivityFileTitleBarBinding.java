package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import v.VText;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileTitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout leftBack;

    @NonNull
    public final VText centerText;

    @NonNull
    public final VText leftText;

    @NonNull
    public final VText rightText;

    /**
     * Built by ActivityFileSelectBinding.inflate from title_bar. The arguments are ll_Left_back,
     * then tv_center_txt, tv_left_txt and tv_right_txt; centerText comes before leftText.
     */
    public ActivityFileTitleBarBinding(@NonNull RelativeLayout relativeLayout,
                                        @NonNull LinearLayout linearLayout,
                                    @NonNull  VText vText,
                                        @NonNull VText vText2,
                                        @NonNull VText vText3) {
        this.rootView = relativeLayout;
        this.leftBack = linearLayout;
        this.centerText = vText;
        this.leftText = vText2;
        this.rightText = vText3;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
