/*
 * A plain holder for a progress layout with a LinearLayout root: three text views for content,
 * label and min-max, plus a progress bar. It has no bind or inflate, so whoever builds it must
 * find the four child views and pass them to the constructor. All fields are final, so an instance
 * keeps the views it was built with.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection NullableProblems, unused
 */
public final class XmdLayoutStubProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView mdContent;

    @NonNull
    public final TextView mdLabel;

    @NonNull
    public final TextView mdMinMax;

    @NonNull
    public final ProgressBar progress;

    /**
     * Built by ToolKitProgressDialog from xmd_layout_stub_progress.
     */
    public XmdLayoutStubProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView mdContent,
                                        @NonNull TextView mdLabel, @NonNull TextView mdMinMax,
                                        @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.mdContent = mdContent;
        this.mdLabel = mdLabel;
        this.mdMinMax = mdMinMax;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
