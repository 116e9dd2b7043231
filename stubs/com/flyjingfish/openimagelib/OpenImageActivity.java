// Stand-in for OpenImage (io.github.FlyJingFish.OpenImage, not served): the full-screen preview, pages of pictures and videos with the caller's layer on top.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike OpenImage, whose preview opens with an animation from the tapped list image, this stub
 * takes its request from OpenImage.pending, shows plain ViewPager2 pages with no open or close
 * animation, and finishes at once when nothing is pending.
 */
public class OpenImageActivity extends FragmentActivity {
    private List<OpenImageDetail> details = new ArrayList<>();
    private int currentPosition = -1;
    private BaseInnerFragment upperLayer;
    private ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OpenImage openImage = OpenImage.pending;
        OpenImage.pending = null;
        if (openImage != null && openImage.openImageStyle != 0) {
            setTheme(openImage.openImageStyle);
        }
        super.onCreate(savedInstanceState);
        if (openImage == null) {
            finish();
            return;
        }
        details = openImage.details();
        int start = 0;
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).dataPosition == openImage.clickDataPosition) {
                start = i;
            }
        }
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager2(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout layer = new FrameLayout(this);
        layer.setId(View.generateViewId());
        root.addView(layer, new FrameLayout.LayoutParams(-1, -1));
        setContentView(root);

        VideoFragmentCreate videoCreate = openImage.videoFragmentCreate;
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                OpenImageDetail detail = details.get(position);
                BaseImageFragment<? extends View> fragment = detail.getType() == MediaType.VIDEO && videoCreate != null
                        ? videoCreate.createVideoFragment() : new ImageFragment();
                fragment.setItem(detail, position);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return details.size();
            }
        });
        viewPager.setCurrentItem(start, false);
        currentPosition = start;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == currentPosition) {
                    return;
                }
                currentPosition = position;
                if (upperLayer != null) {
                    upperLayer.dispatchSelectMedia(details, details.get(position).openImageUrl, position);
                }
            }
        });
        if (openImage.upperLayerFragmentCreate != null) {
            upperLayer = openImage.upperLayerFragmentCreate.createLayerFragment();
            upperLayer.setArguments(openImage.upperLayerBundle);
            getSupportFragmentManager().beginTransaction().add(layer.getId(), upperLayer).commitNow();
        }
    }

    public List<OpenImageDetail> getDetails() {
        return details;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    void showPage(int position) {
        if (position >= 0 && position < details.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    void onPageClick(int position) {
        if (upperLayer != null && position < details.size()) {
            upperLayer.dispatchItemClick(details.get(position).openImageUrl, position);
        }
    }
}
