/*
 * Holds the views of the file-select status panel, with no inflate or bind of its own.
 * ActivityFileSelectBinding builds it from views found under status_view.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import v.VButton;

/**
 * @noinspection NullableProblems, unused
 */
public final class ActivityFileSelectStatusViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutEmpty;

    @NonNull
    public final VButton btnImportFile;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView statusText;

    /**
     * message and statusText are taken in that order. The file-select binding passes
     * tv_no_data_desc and then tv_no_data_tip.
     */
    public ActivityFileSelectStatusViewBinding(@NonNull RelativeLayout rootView,
                                                @NonNull VButton btnImportFile,
                                                @NonNull TextView message,
                                                @NonNull TextView statusText) {
        this.rootView = rootView;
        // layoutEmpty is the root itself rather than a separate child, so both fields refer to one
        // RelativeLayout.
        this.layoutEmpty = rootView;
        this.btnImportFile = btnImportFile;
        this.message = message;
        this.statusText = statusText;
    }


    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

}
