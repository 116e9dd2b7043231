/*
 * Inflates file_preview_video_fragment and checks that its single required child, the player, is
 * present before building the binding.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;
import com.hello.sandbox.ui.file.FilePreviewVideoPlayer;

/**
 * The video page of the preview: one FilePreviewVideoPlayer filling the frame.
 */
public final class FilePreviewVideoFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FilePreviewVideoPlayer videoPlayer;

    public FilePreviewVideoFragmentBinding(@NonNull FrameLayout rootView, @NonNull FilePreviewVideoPlayer videoPlayer) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }

    /**
     * The lookup is inlined here instead of being split into a bind method, so there is no way to
     * bind an already-inflated view of this layout.
     */
    public static @NonNull FilePreviewVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.file_preview_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Only one id is required, so a single null check replaces the labeled-block pattern, and
        // the id in the error message is always video_player.
        FilePreviewVideoPlayer videoPlayer = ViewBindings.findChildViewById(root, R.id.video_player);
        if (videoPlayer != null) {
            // The root must be a FrameLayout; the cast runs only after the player was found.
            return new FilePreviewVideoFragmentBinding((FrameLayout) root, videoPlayer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.video_player)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
