/*
 * Shows an image for the connected cast session's media in an ImageView, falling back to a
 * placeholder bitmap or view. Connecting installs a load listener on the ImageFetcher and starts a
 * load, and each media status update reloads. Ending the session resets the fetcher, shows the
 * placeholder and clears the session, so later updates show the placeholder too. loadImage prefers
 * the image the resolver picks for the hints and otherwise takes the metadata's first image.
 */
package app.cast3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.cast.CastContextHolder;
import app.cast.SessionManagerListener;
import callback.ImageCallback;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;
import imagefetch.ImageFetcher;
import imagepicker.ImageResolver;
import listener.ImageLoadedListener;
import uicontroller.BaseCastSessionListener;

import java.util.List;

public final class MediaImageController extends BaseCastSessionListener {
    public final ImageFetcher imageFetcher;
    public final ImageView imageView;
    public final ImageHints imageHints;
    /**
     * Null when there is no cast context or its options carry no media options; loadImage then
     * goes straight to the first metadata image.
     */
    @Nullable public final ImageResolver imageResolver;
    @Nullable public final Bitmap placeholderBitmap;
    @Nullable public final View placeholderView;
    @Nullable public final ImageCallback callback;

    public MediaImageController(ImageView imageView, Context context, ImageHints imageHints, int placeholder, @Nullable View placeholderView, @Nullable ImageCallback callback) {
        this.imageView = imageView;
        this.imageHints = imageHints;
        this.callback = callback;
        // A placeholder id of 0 means no bitmap, so showPlaceholder then leaves the image content
        // untouched.
        this.placeholderBitmap = placeholder != 0 ? BitmapFactory.decodeResource(context.getResources(), placeholder) : null;
        this.placeholderView = placeholderView;
        CastContextHolder castContext = CastContextHolder.getInstance(context);
        if (castContext != null) {
            CastMediaOptions mediaOptions = castContext.getCastOptions().f;
            this.imageResolver = mediaOptions != null
                    ? mediaOptions.g()
                    : null;
        } else {
            this.imageResolver = null;
        }
        this.imageFetcher = new ImageFetcher(context.getApplicationContext());
    }

    @Override
    public final void onSessionConnected(SessionManagerListener cast) {
        super.onSessionConnected(cast);
        // Installed before loadImage so that a fetch started there reports back to this
        // controller.
        imageFetcher.listener = new ImageLoadedListener(this);
        showPlaceholder();
        loadImage();
    }

    @Override
    public final void onSessionEnded() {
        imageFetcher.reset();
        showPlaceholder();
        session = null;
    }

    public final void showPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the image's layout space while the placeholder view covers the slot.
            imageView.setVisibility(View.INVISIBLE);
        }
        if (placeholderBitmap != null) {
            imageView.setImageBitmap(placeholderBitmap);
        }
    }

    @Override
    public final void onMediaStatusUpdated() {
        loadImage();
    }

    public final void loadImage() {
        com.google.android.gms.cast.framework.media.b_2 clientWrapper = session;
        // Without a session, or when j() returns false, the code skips to the placeholder at the
        // end.
        if (clientWrapper != null && clientWrapper.j()) {
            Uri uri = null;
            MediaInfo mediaInfo = clientWrapper.f();
            if (mediaInfo != null) {
                MediaMetadata mediaMetadata = mediaInfo.d;
                ImageResolver imageResolver = this.imageResolver;
                WebImage image;
                Uri imageUri;
                if (imageResolver != null
                        && mediaMetadata != null
                        && (image = imageResolver.pickImage(mediaMetadata, imageHints)) != null
                        && (imageUri = image.b) != null) {
                    uri = imageUri;
                } else {
                    // Fall back to the first image of the metadata
                    MediaMetadata data = mediaInfo.d;
                    List<?> list;
                    // Reached when the resolver is absent, there is no metadata, or the pick or
                    // its URI is null. With three images, say, the first one's URI is used; an
                    // empty or null list leaves uri null.
                    if (data != null
                            && (list = data.a) != null
                            && list.size() > 0) {
                        uri = ((WebImage) data.a.get(0)).b;
                    }
                }
            }
            if (uri == null) {
                showPlaceholder();
                return;
            }
            imageFetcher.fetch(uri);
            return;
        }

        showPlaceholder();
    }
}
