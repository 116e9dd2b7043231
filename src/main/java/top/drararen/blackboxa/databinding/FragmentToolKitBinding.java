/*
 * Binds the fragment_tool_kit layout, whose root LinearLayout holds an included tip layout, seven
 * LinearLayout rows and seven count texts. Its only factory, inflate, always creates the layout
 * detached from any parent. It then looks up each of the fifteen child views by id in turn and
 * throws as soon as one is absent, naming that id's resource in the message. Only after all
 * lookups pass is the included view handed to ToolKitTipLayoutBinding.bind and the binding built.
 * The class has no bind(View), so an already inflated view cannot be wrapped through it.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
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
public final class FragmentToolKitBinding implements ViewBinding {
    /**
     * Root of the layout, the same view that inflate created and cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The change-mode tip, included with the id include.
     */
    @NonNull
    public final ToolKitTipLayoutBinding include;

    /**
     * The first of seven row containers, one per file category named by its suffix. Each has a
     * matching count field, but the binding itself does not link the two.
     */
    @NonNull
    public final LinearLayout llAllFiles;

    @NonNull
    public final LinearLayout llApk;

    @NonNull
    public final LinearLayout llPhoto;

    @NonNull
    public final LinearLayout llRadio;

    @NonNull
    public final LinearLayout llTxt;

    @NonNull
    public final LinearLayout llVideo;

    @NonNull
    public final LinearLayout llZip;

    /**
     * The first of seven count labels. The binding only holds them; writing the numbers into them
     * is left to the caller.
     */
    @NonNull
    public final TextView tvAllFileCount;

    @NonNull
    public final TextView tvApkCount;

    @NonNull
    public final TextView tvPhotoCount;

    @NonNull
    public final TextView tvRadioCount;

    @NonNull
    public final TextView tvTxtCount;

    @NonNull
    public final TextView tvVideoCount;

    @NonNull
    public final TextView tvZipCount;

    /**
     * Stores the references as given and performs no lookups. inflate is the only place in this
     * class that calls it.
     */
    public FragmentToolKitBinding(@NonNull LinearLayout rootView,
                                 @NonNull ToolKitTipLayoutBinding include,
                                 @NonNull LinearLayout llAllFiles,
                                 @NonNull LinearLayout llApk,
                                 @NonNull LinearLayout llPhoto,
                                 @NonNull LinearLayout llRadio,
                                 @NonNull LinearLayout llTxt,
                                 @NonNull LinearLayout llVideo,
                                 @NonNull LinearLayout llZip,
                                 @NonNull TextView tvAllFileCount,
                                 @NonNull TextView tvApkCount,
                                 @NonNull TextView tvPhotoCount,
                                 @NonNull TextView tvRadioCount,
                                 @NonNull TextView tvTxtCount,
                                 @NonNull TextView tvVideoCount,
                                 @NonNull TextView tvZipCount) {
        this.rootView = rootView;
        this.include = include;
        this.llAllFiles = llAllFiles;
        this.llApk = llApk;
        this.llPhoto = llPhoto;
        this.llRadio = llRadio;
        this.llTxt = llTxt;
        this.llVideo = llVideo;
        this.llZip = llZip;
        this.tvAllFileCount = tvAllFileCount;
        this.tvApkCount = tvApkCount;
        this.tvPhotoCount = tvPhotoCount;
        this.tvRadioCount = tvRadioCount;
        this.tvTxtCount = tvTxtCount;
        this.tvVideoCount = tvVideoCount;
        this.tvZipCount = tvZipCount;
    }

    /**
     * Passes null as the parent and false for attach. The root therefore has no container layout
     * params until whoever adds it to a container supplies some.
     */
    public static @NonNull FragmentToolKitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.fragment_tool_kit, null, false);
        // The include lookup comes first and keeps only the raw View. Its nested binding is built
        // at the very end.
        int id = R.id.include;
        View include = ViewBindings.findChildViewById(root, id);
        if (include == null) {
            // Unlike the labeled-block style of the other bindings, each check throws inline,
            // building the message from the id just tried. For example, a layout without the zip
            // row reports ":id/ll_zip".
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_all_files;
        LinearLayout llAllFiles = ViewBindings.findChildViewById(root, id);
        if (llAllFiles == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_apk;
        LinearLayout llApk = ViewBindings.findChildViewById(root, id);
        if (llApk == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_photo;
        LinearLayout llPhoto = ViewBindings.findChildViewById(root, id);
        if (llPhoto == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_radio;
        LinearLayout llRadio = ViewBindings.findChildViewById(root, id);
        if (llRadio == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_txt;
        LinearLayout llTxt = ViewBindings.findChildViewById(root, id);
        if (llTxt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_video;
        LinearLayout llVideo = ViewBindings.findChildViewById(root, id);
        if (llVideo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.ll_zip;
        LinearLayout llZip = ViewBindings.findChildViewById(root, id);
        if (llZip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_all_file_count;
        TextView tvAllFileCount = ViewBindings.findChildViewById(root, id);
        if (tvAllFileCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_apk_count;
        TextView tvApkCount = ViewBindings.findChildViewById(root, id);
        if (tvApkCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_photo_count;
        TextView tvPhotoCount = ViewBindings.findChildViewById(root, id);
        if (tvPhotoCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_radio_count;
        TextView tvRadioCount = ViewBindings.findChildViewById(root, id);
        if (tvRadioCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_txt_count;
        TextView tvTxtCount = ViewBindings.findChildViewById(root, id);
        if (tvTxtCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_video_count;
        TextView tvVideoCount = ViewBindings.findChildViewById(root, id);
        if (tvVideoCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = R.id.tv_zip_count;
        TextView tvZipCount = ViewBindings.findChildViewById(root, id);
        if (tvZipCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // ToolKitTipLayoutBinding.bind runs only after the other fourteen lookups succeed, so a
        // missing row is reported before anything inside the tip layout is resolved. The root cast
        // also requires a LinearLayout.
        return new FragmentToolKitBinding((LinearLayout) root, ToolKitTipLayoutBinding.bind(include),
                llAllFiles, llApk, llPhoto, llRadio, llTxt, llVideo, llZip, tvAllFileCount, tvApkCount, tvPhotoCount, tvRadioCount, tvTxtCount, tvVideoCount, tvZipCount);
    }

    /**
     * Returns the LinearLayout root stored when inflate built this binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
