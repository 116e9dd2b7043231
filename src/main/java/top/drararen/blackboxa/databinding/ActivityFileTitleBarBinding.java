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
    public final LinearLayout llLeftBack;

    @NonNull
    public final VText tvSelectCount;

    @NonNull
    public final VText tvTitle;

    @NonNull
    public final VText tvRightTxt;

    /**
     * Built by ActivityFileSelectBinding.inflate from title_bar. The arguments are ll_Left_back,
     * then tv_center_txt, tv_left_txt and tv_right_txt; tvSelectCount comes before tvTitle.
     */
    public ActivityFileTitleBarBinding(@NonNull RelativeLayout relativeLayout,
                                        @NonNull LinearLayout linearLayout,
                                    @NonNull  VText vText,
                                        @NonNull VText vText2,
                                        @NonNull VText vText3) {
        this.rootView = relativeLayout;
        this.llLeftBack = linearLayout;
        this.tvSelectCount = vText;
        this.tvTitle = vText2;
        this.tvRightTxt = vText3;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
