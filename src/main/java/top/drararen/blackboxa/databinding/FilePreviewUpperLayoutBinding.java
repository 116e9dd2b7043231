/*
 * Typed holder for the views of a file preview header. These are a title bar with a back icon; a
 * file row with a check box and name, date and size texts; and a bottom RecyclerView. The class
 * has no inflate or bind method. Whoever builds it passes every view to the constructor, and
 * getRoot returns the RelativeLayout given as the root.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection NullableProblems, unused
 */
public final class FilePreviewUpperLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    /**
     * Typed as ImageView despite its check-box name, so no checked-state methods are available
     * through this field.
     */
    @NonNull
    public final ImageView itemZfileListFileCheckBox;

    @NonNull
    public final TextView itemZfileListFileDateTxt;

    @NonNull
    public final TextView itemZfileListFileNameTxt;

    @NonNull
    public final TextView itemZfileListFileSizeTxt;

    @NonNull
    public final RecyclerView rcvBottomList;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Built by FilePreviewUpperFragment.onCreateView from file_preview_upper_layout.
     */
    public FilePreviewUpperLayoutBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView imgBack,
                                         @NonNull ImageView itemZfileListFileCheckBox,
                                         @NonNull TextView itemZfileListFileDateTxt,
                                         @NonNull TextView itemZfileListFileNameTxt,
                                         @NonNull TextView itemZfileListFileSizeTxt,
                                         @NonNull RecyclerView rcvBottomList,
                                         @NonNull RelativeLayout titleBar) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.itemZfileListFileCheckBox = itemZfileListFileCheckBox;
        this.itemZfileListFileDateTxt = itemZfileListFileDateTxt;
        this.itemZfileListFileNameTxt = itemZfileListFileNameTxt;
        this.itemZfileListFileSizeTxt = itemZfileListFileSizeTxt;
        this.rcvBottomList = rcvBottomList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
