/*
 * Copies display text from the current media's metadata into a TextView on each media status
 * update.
 */
package app.cast3;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import castui.BaseCastSessionListener;
import castutil.MediaMetadataUtils;

public final class MetadataTextUpdater extends BaseCastSessionListener {
    public final TextView textView;

    public MetadataTextUpdater(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onMediaStatusUpdated() {
        com.google.android.gms.cast.framework.media.b_2 client = this.mediaClient;
        // If the client, its media info, the metadata or the display text is null, the method
        // returns and the view keeps its earlier text.
        if (client != null) {
            MediaInfo mediaInfo = client.f();
            if (mediaInfo != null) {
                MediaMetadata mediaMetadata = mediaInfo.d;
                if (mediaMetadata != null) {
                    String str = MediaMetadataUtils.getDisplayText(mediaMetadata);
                    if (str != null) {
                        this.textView.setText(str);
                    }
                }
            }
        }
    }
}
