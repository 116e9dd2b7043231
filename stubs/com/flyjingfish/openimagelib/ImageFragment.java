// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): the page of a picture.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageFragment extends BaseImageFragment<ImageView> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain ImageView loaded straight through Glide, with no pinch zoom, unlike the
        // library's picture page, which is zoomable.
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> onPageClick());
        if (openImageBean != null) {
            Glide.with(imageView).load(openImageBean.getImageUrl()).into(imageView);
        }
        return imageView;
    }
}
