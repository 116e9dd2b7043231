// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): the builder that opens the full-screen preview.
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import com.flyjingfish.openimagelib.listener.UpperLayerFragmentCreate;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import java.util.ArrayList;
import java.util.List;

public final class OpenImage {
    // What the preview shows next; OpenImageActivity takes it in onCreate.
    static OpenImage pending;

    private final Context context;
    final List<OpenImageUrl> imageUrls = new ArrayList<>();
    RecyclerView recyclerView;
    SourceImageViewIdGet<? extends OpenImageUrl> sourceImageViewIdGet;
    ImageView.ScaleType srcImageViewScaleType;
    boolean autoSetScaleType;
    int clickDataPosition;
    int clickViewPosition;
    int openImageStyle;
    UpperLayerFragmentCreate upperLayerFragmentCreate;
    Bundle upperLayerBundle;
    VideoFragmentCreate videoFragmentCreate;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    /**
     * The list and id getter are kept, but this stub opens the preview with no transition from the
     * clicked image view, unlike the library, which animates out of that view.
     */
    public OpenImage setClickRecyclerView(RecyclerView recyclerView, SourceImageViewIdGet<? extends OpenImageUrl> sourceImageViewIdGet) {
        this.recyclerView = recyclerView;
        this.sourceImageViewIdGet = sourceImageViewIdGet;
        return this;
    }

    /**
     * The scale type is kept but never read in this stub, while the library uses it for the image
     * it animates from the source view.
     */
    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType scaleType, boolean autoSetScaleType) {
        this.srcImageViewScaleType = scaleType;
        this.autoSetScaleType = autoSetScaleType;
        return this;
    }

    public OpenImage setImageUrlList(List<? extends OpenImageUrl> imageUrls) {
        this.imageUrls.addAll(imageUrls);
        return this;
    }

    public OpenImage setClickPosition(int clickDataPosition, int clickViewPosition) {
        this.clickDataPosition = clickDataPosition;
        this.clickViewPosition = clickViewPosition;
        return this;
    }

    public OpenImage setUpperLayerFragmentCreate(UpperLayerFragmentCreate create, Bundle bundle) {
        this.upperLayerFragmentCreate = create;
        this.upperLayerBundle = bundle;
        return this;
    }

    public OpenImage setVideoFragmentCreate(VideoFragmentCreate create) {
        this.videoFragmentCreate = create;
        return this;
    }

    public OpenImage setOpenImageStyle(int style) {
        this.openImageStyle = style;
        return this;
    }

    // Only pictures and videos are shown; the first page is the clicked item.
    List<OpenImageDetail> details() {
        List<OpenImageDetail> details = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            MediaType type = imageUrls.get(i).getType();
            if (type == MediaType.IMAGE || type == MediaType.VIDEO) {
                OpenImageDetail detail = new OpenImageDetail();
                detail.openImageUrl = imageUrls.get(i);
                detail.dataPosition = i;
                details.add(detail);
            }
        }
        return details;
    }

    public void show() {
        pending = this;
        Intent intent = new Intent(context, OpenImageActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
