/*
 * Groups the file-select title bar's root, back area and three text views, all found beforehand by
 * the screen binding.
 */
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
    public ActivityFileTitleBarBinding(@NonNull RelativeLayout rootView,
                                        @NonNull LinearLayout llLeftBack,
                                    @NonNull  VText tvSelectCount,
                                        @NonNull VText tvTitle,
                                        @NonNull VText tvRightTxt) {
        // Fields are assigned straight from the arguments, so the caller's argument order alone
        // decides which VText each field holds.
        this.rootView = rootView;
        this.llLeftBack = llLeftBack;
        this.tvSelectCount = tvSelectCount;
        this.tvTitle = tvTitle;
        this.tvRightTxt = tvRightTxt;
    }


    /**
     * Returns the RelativeLayout that was found as title_bar.
     */
    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
