/*
 * Layer drawn above the image viewer from the openimagelib library. It shows a title bar with the
 * file's date, name, size, a back button and a select check box, plus a horizontal thumbnail
 * strip. onCreateView builds and sizes both bars and places them off-screen. onViewCreated then
 * registers listeners: a tap on the preview slides the bars in or out, and choosing an item fills
 * in its details and fills or scrolls the strip. The check box flips selection on the current
 * FileListAdapterData, rebinds the strip and dispatches a PrivacyFileInfoChangeEvent. Without the
 * select-mode argument, the strip and the check box are invisible.
 */
package com.hello.sandbox.ui.file;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.OpenImageDetail;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.hello.miheapp.R;
import com.hello.sandbox.eventbus.PrivacyFileInfoChangeEvent;
import com.hello.sandbox.ui.base.adapter.BaseAdapter;
import com.hello.sandbox.ui.base.adapter.BaseHolder;
import com.hello.sandbox.ui.file.db.PrivacyFileInfo;
import com.immomo.autotracker.android.sdk.MATInstrumented;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import eventbus.internal.EventDispatcher;

import top.drararen.blackboxa.databinding.FilePreviewUpperLayoutBinding;

import tracker.ClickTracker;

public class FilePreviewUpperFragment extends BaseInnerFragment {
    /**
     * Taken from the current item in onSelectMedia; supplies the three text fields.
     */
    private PrivacyFileInfo privacyFileInfo;
    /**
     * Starts true because onCreateView places both bars off-screen; onPreviewClick flips it, and
     * onTouchScale acts only while it is false.
     */
    private boolean isHide = true;
    /**
     * These three are created on the first startAnim for each view and then reused; their values
     * are reset on every call.
     */
    private ObjectAnimator titleBarAnim = null;
    private ObjectAnimator rcvBottomListAnim = null;
    private AnimatorSet animSet = null;
    /**
     * The anonymous subclass lets the adapter reach this fragment's binding. Resetting
     * firstPosition to -1 means only the first attach after filling scrolls.
     */
    private final BottomListAdapter bottomListAdapter = new BottomListAdapter() {
        @Override
        public void onViewAttachedToWindow(@NonNull BaseHolder<OpenImageDetail, ?, ?> baseHolder) {
            super.onViewAttachedToWindow(baseHolder);
            // Scroll to the initially opened item once the list is attached.
            if (this.firstPosition != -1) {
                FilePreviewUpperFragment.this.binding.rcvBottomList.smoothScrollToPosition(this.firstPosition);
                this.firstPosition = -1;
            }
        }
    };
    /**
     * Null until onSelectMedia runs; toggleSelect reads it, so the check box relies on an item
     * having been shown first.
     */
    private FileListAdapterData fileListAdapterData = null;
    private FilePreviewUpperLayoutBinding binding = null;
    /**
     * False unless the fragment arguments turn it on.
     */
    private boolean isSelectMode = false;

    /**
     * Order matters here: the check box and its tint are updated, the flag is stored, and then
     * notifyDataSetChanged rebinds every thumbnail so BottomListHolder rereads the selection
     * flags. The event is dispatched last, so receivers get the updated data.
     */
    @MATInstrumented
    private void toggleSelect(View view) {
        ClickTracker.trackClick(view);
        boolean selected = !this.fileListAdapterData.isSelect();
        this.binding.itemZfileListFileCheckBox.setSelected(selected);
        if (selected) {
            // No tint when selected keeps the drawable's own colours.
            this.binding.itemZfileListFileCheckBox.setImageTintList(null);
        } else {
            this.binding.itemZfileListFileCheckBox.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        this.fileListAdapterData.setSelect(selected);
        this.bottomListAdapter.notifyDataSetChanged();
        EventDispatcher.getInstance().dispatch(new PrivacyFileInfoChangeEvent(this.fileListAdapterData));
    }

    private void onPreviewClick(BaseInnerFragment fragment, OpenImageUrl openImageUrl, int position) {
        // startAnim receives the current isHide inverted: when the bars are hidden (true),
        // startAnim(false) slides them in. The flag is flipped only after the animation has
        // started.
        startAnim(!this.isHide);
        this.isHide = !this.isHide;
    }

    /**
     * Called for each item the viewer shows, with the whole media list and the index of the
     * current item.
     */
    private void onSelectMedia(List list, OpenImageUrl openImageUrl, int firstPosition) {
        this.fileListAdapterData = (FileListAdapterData) openImageUrl;
        this.privacyFileInfo = this.fileListAdapterData.getPrivacyFileData();
        this.binding.itemZfileListFileDateTxt.setText(this.privacyFileInfo.date());
        this.binding.itemZfileListFileNameTxt.setText(this.privacyFileInfo.getFileName());
        this.binding.itemZfileListFileSizeTxt.setText(this.privacyFileInfo.fileSize());
        this.binding.itemZfileListFileCheckBox.setSelected(this.fileListAdapterData.isSelect());
        if (this.fileListAdapterData.isSelect()) {
            this.binding.itemZfileListFileCheckBox.setImageTintList(null);
        } else {
            this.binding.itemZfileListFileCheckBox.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }
        // Only the first call fills the strip. The scroll is left in firstPosition because the
        // strip has no attached children yet, and it runs from onViewAttachedToWindow. Later calls
        // only scroll so the new item is centred.
        if (this.bottomListAdapter.getData().isEmpty()) {
            this.bottomListAdapter.addAll(list);
            this.bottomListAdapter.notifyDataSetChanged();
            this.bottomListAdapter.firstPosition = firstPosition;
            return;
        }
        this.binding.rcvBottomList.smoothScrollToPosition(firstPosition);
    }

    // Slides the title bar and bottom list out (hide) or back in.
    private void startAnim(boolean hide) {
        // Created with placeholder 0-to-0 values because the real values depend on the view
        // heights and are set below on each call.
        if (this.titleBarAnim == null) {
            this.titleBarAnim = ObjectAnimator.ofFloat(this.binding.titleBar, "translationY", 0.0f, 0.0f);
            this.titleBarAnim.setDuration(300L);
        }
        if (this.rcvBottomListAnim == null) {
            this.rcvBottomListAnim = ObjectAnimator.ofFloat(this.binding.rcvBottomList, "translationY", 0.0f, 0.0f);
            this.rcvBottomListAnim.setDuration(300L);
        }
        if (hide) {
            // Hiding moves the list down by its own height and the title bar up by its height;
            // showing runs from those offsets back to 0. Heights are read at call time, so a size
            // change is picked up.
            this.rcvBottomListAnim.setFloatValues(0.0f, this.binding.rcvBottomList.getHeight());
            this.titleBarAnim.setFloatValues(0.0f, -this.binding.titleBar.getHeight());
        } else {
            this.rcvBottomListAnim.setFloatValues(this.binding.rcvBottomList.getHeight(), 0.0f);
            this.titleBarAnim.setFloatValues(-this.binding.titleBar.getHeight(), 0.0f);
        }
        // The set is built once around the two animators; changing their values before start is
        // enough for later runs.
        if (this.animSet == null) {
            this.animSet = new AnimatorSet();
            this.animSet.playTogether(this.rcvBottomListAnim, this.titleBarAnim);
        }
        this.animSet.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = getLayoutInflater().inflate(R.layout.file_preview_upper_layout, (ViewGroup) null, false);
        // missingId follows each lookup, so the exception below names the first view that is
        // missing from the layout.
        int missingId = R.id.img_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_back);
        if (imageView != null) {
            missingId = R.id.item_zfile_list_file_check_box;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.item_zfile_list_file_check_box);
            if (imageView2 != null) {
                missingId = R.id.item_zfile_list_file_dateTxt;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.item_zfile_list_file_dateTxt);
                if (textView != null) {
                    missingId = R.id.item_zfile_list_file_nameTxt;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.item_zfile_list_file_nameTxt);
                    if (textView2 != null) {
                        missingId = R.id.item_zfile_list_file_sizeTxt;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.item_zfile_list_file_sizeTxt);
                        if (textView3 != null) {
                            missingId = R.id.rcv_bottom_list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rcv_bottom_list);
                            if (recyclerView != null) {
                                missingId = R.id.title_bar;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.title_bar);
                                if (relativeLayout != null) {
                                    this.binding = new FilePreviewUpperLayoutBinding((RelativeLayout) inflate, imageView, imageView2, textView, textView2, textView3, recyclerView, relativeLayout);
                                    ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                    // The height is XPopupUtils.n() plus XPopupUtils.dp2px(context, 46). The same
                                    // XPopupUtils.n() becomes top padding, leaving the rest of the height
                                    // for the bar's content.
                                    layoutParams.height = XPopupUtils.n() + XPopupUtils.dp2px(getContext(), 46.0f);
                                    this.binding.titleBar.setPadding(0, XPopupUtils.n(), 0, 0);
                                    this.binding.titleBar.setLayoutParams(layoutParams);
                                    // Starts fully above the screen, which matches isHide being
                                    // true.
                                    this.binding.titleBar.setTranslationY(-layoutParams.height);
                                    this.binding.itemZfileListFileNameTxt.findFocus();
                                    this.binding.itemZfileListFileNameTxt.setSelected(true);
                                    // The lambdas go through the static dispatchers to the private
                                    // handlers, which log the click before acting.
                                    this.binding.imgBack.setOnClickListener(v -> dispatchBackClick(this, v));
                                    this.binding.itemZfileListFileCheckBox.setOnClickListener(v -> dispatchToggleSelect(this, v));
                                    // Example with XPopupUtils.m() at 1080: itemSize is about 196.4,
                                    // imageHeight 157, itemWidth 196, list height 216 and top
                                    // padding 29.
                                    float itemSize = XPopupUtils.m(getContext()) / 5.5f;
                                    // The image is four fifths of the item width; the existing
                                    // example gives the numbers.
                                    this.bottomListAdapter.imageHeight = (int) ((itemSize / 5.0f) * 4.0f);
                                    this.bottomListAdapter.itemWidth = (int) itemSize;
                                    ViewGroup.LayoutParams layoutParams2 = this.binding.rcvBottomList.getLayoutParams();
                                    // The list is 20 px taller than one item, and the padding
                                    // below pushes the thumbnails down inside that height.
                                    layoutParams2.height = (int) (20.0f + itemSize);
                                    this.binding.rcvBottomList.setPadding(0, (int) (itemSize / 10.0f + 10.0f), 0, 0);
                                    this.binding.rcvBottomList.setLayoutParams(layoutParams2);
                                    // Starts below the screen by its own height, which also
                                    // matches isHide being true.
                                    this.binding.rcvBottomList.setTranslationY(layoutParams2.height);
                                    this.binding.rcvBottomList.setAdapter(this.bottomListAdapter);
                                    // This manager centres the target item on smooth scroll.
                                    this.binding.rcvBottomList.setLayoutManager(new CenterLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                                    // Tapping a thumbnail passes its position to choseItem, which
                                    // switches the main preview to that item.
                                    this.bottomListAdapter.setItemClickListener((holder, detail, position) -> onBottomItemClick(holder, detail, position));
                                    // If there are no arguments or the key is absent, isSelectMode
                                    // stays false.
                                    Bundle arguments = getArguments();
                                    if (arguments != null) {
                                        this.isSelectMode = arguments.getBoolean("file_preview_upper_fragment_mode", false);
                                    }
                                    if (!this.isSelectMode) {
                                        // INVISIBLE: the strip and the check box keep their space
                                        // but cannot be seen.
                                        this.binding.rcvBottomList.setVisibility(View.INVISIBLE);
                                        this.binding.itemZfileListFileCheckBox.setVisibility(View.INVISIBLE);
                                    }
                                    return this.binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        // The running animation is cancelled before the references are dropped. The animators hold
        // the old views, so startAnim builds new ones for the next view. isHide goes back to true
        // to match the off-screen start of a new view.
        if (this.animSet != null) {
            this.animSet.cancel();
        }
        this.animSet = null;
        this.titleBarAnim = null;
        this.rcvBottomListAnim = null;
        this.isHide = true;
        super.onDestroyView();
    }

    // Moves the bars out in step with the drag-to-close scale while they are shown.
    @Override
    public void onTouchScale(float scale) {
        super.onTouchScale(scale);
        // When the bars are hidden they are already off-screen, so nothing is moved.
        if (this.isHide) {
            return;
        }
        float progress = 1.0f - scale;
        this.binding.titleBar.setTranslationY(progress * (-this.binding.titleBar.getHeight()) * 4.0f);
        this.binding.rcvBottomList.setTranslationY(progress * this.binding.rcvBottomList.getHeight() * 4.0f);
    }

    @MATInstrumented
    private void onBackClick(View view) {
        ClickTracker.trackClick(view);
        // close comes from BaseInnerFragment.
        close();
    }

    private void onBottomItemClick(BaseHolder baseHolder, OpenImageDetail openImageDetail, int position) {
        choseItem(openImageDetail, position);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listeners are registered after super.onViewCreated; the binding already exists,
        // because onCreateView has run.
        addOnItemClickListener((fragment, openImageUrl, position) -> onPreviewClick(fragment, openImageUrl, position));
        addOnSelectMediaListener((list, openImageUrl, position) -> onSelectMedia(list, openImageUrl, position));
    }

    /**
     * Static entry points used by the click lambdas, so the private handlers stay private.
     */
    public static void dispatchToggleSelect(FilePreviewUpperFragment fragment, View view) {
        fragment.toggleSelect(view);
    }

    public static void dispatchBackClick(FilePreviewUpperFragment fragment, View view) {
        fragment.onBackClick(view);
    }
}
