// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): base of the fragments the preview hosts; hears taps and page changes, closes the preview.
package com.flyjingfish.openimagelib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;

import java.util.ArrayList;
import java.util.List;

public class BaseInnerFragment extends Fragment {
    private final List<OnItemClickListener> itemClickListeners = new ArrayList<>();
    private final List<OnSelectMediaListener> selectMediaListeners = new ArrayList<>();

    public void addOnItemClickListener(OnItemClickListener listener) {
        itemClickListeners.add(listener);
    }

    public void addOnSelectMediaListener(OnSelectMediaListener listener) {
        selectMediaListeners.add(listener);
        // A layer added after the first page was shown hears that page at once.
        Activity activity = getActivity();
        if (activity instanceof OpenImageActivity && ((OpenImageActivity) activity).getCurrentPosition() >= 0) {
            OpenImageActivity host = (OpenImageActivity) activity;
            int position = host.getCurrentPosition();
            listener.onSelect(host.getDetails(), host.getDetails().get(position).openImageUrl, position);
        }
    }

    void dispatchItemClick(OpenImageUrl openImageUrl, int position) {
        for (OnItemClickListener listener : new ArrayList<>(itemClickListeners)) {
            listener.onItemClick(this, openImageUrl, position);
        }
    }

    void dispatchSelectMedia(List<OpenImageDetail> list, OpenImageUrl openImageUrl, int position) {
        for (OnSelectMediaListener listener : new ArrayList<>(selectMediaListeners)) {
            listener.onSelect(list, openImageUrl, position);
        }
    }

    // Shows the given item's page.
    public void choseItem(OpenImageDetail openImageDetail, int position) {
        Activity activity = getActivity();
        if (activity instanceof OpenImageActivity) {
            ((OpenImageActivity) activity).showPage(position);
        }
    }

    /**
     * Empty here, and this stub's preview never calls it because it has no drag-to-scale gesture,
     * unlike the library, whose preview tells the fragment the scale while a picture is dragged
     * toward closing.
     */
    public void onTouchScale(float scale) {
    }

    /**
     * Finishes the activity at once, with none of the library's exit animation back to the source
     * image.
     */
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
