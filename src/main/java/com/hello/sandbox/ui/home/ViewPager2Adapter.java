/*
 * RecyclerView adapter for a ViewPager2 that shows home banner images, one page per
 * HomeBannerInfo. The list is copied at construction, so later changes to the caller's list do not
 * reach the adapter. Each bound page gets a single-click handler that records the click with the
 * click tracker and a banner-numbered analytics event, then passes the item to the listener if one
 * is set.
 */
package com.hello.sandbox.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.miheapp.R;
import com.hello.sandbox.autotracker.SensorsAnalyticsSdkHelper;
import com.hello.sandbox.common.util.NullChecker;
import com.hello.sandbox.common.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import tracker.ClickTracker;

public class ViewPager2Adapter extends RecyclerView.Adapter<ViewPager2Adapter.PagerViewHolder> {
    private final List<HomeBannerInfo> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    public ViewPager2Adapter(List<HomeBannerInfo> list) {
        // A null list throws NullPointerException here.
        mList.addAll(list);
    }

    @NonNull
    @Override
    public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_pager_item, parent, false);
        return new PagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PagerViewHolder holder, int position) {
        holder.bind(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The listener is read when a click happens, so setting it after pages are bound still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public class PagerViewHolder extends RecyclerView.ViewHolder {

        public PagerViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(HomeBannerInfo info, int position) {
            ((ImageView) itemView.findViewById(R.id.banner_image)).setImageDrawable(info.getIcon());
            // The handler is set again on every bind, so a recycled view's click refers to the
            // info and position it was last bound with.
            ViewUtil.singleClickListener(itemView, v -> {
                ClickTracker.trackClick(v);
                SensorsAnalyticsSdkHelper.Companion.getInstance().trackMC(
                        "banner" + (position + 1) + "_click");
                if (NullChecker.notNull(mClickListener)) {
                    mClickListener.onItemClick(info);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeBannerInfo info);
    }
}
