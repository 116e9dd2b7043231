/*
 * Builds a static imitation of a home screen inside this FrameLayout: each constructor inflates
 * fake_home_view into the view, then setContent finds every required child, wraps them in
 * FakeHomeViewBinding and configures them. Configuration sets up the add-app tile and a horizontal
 * suggestion list with two fixed entries. It also applies labels and visibility that depend on
 * ChannelHelper and PrivacyChecker, and attaches click listeners. initData must run after the list
 * adapter exists, because it pushes its entries into that adapter. The static selectHomeTab and
 * selectToolKitTab handlers switch panels through the public binding, so they only work on a fully
 * built view.
 */
package com.hello.sandbox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cbfg.rvadapter.RVAdapter;
import cbfg.rvadapter.RVHolder;

import com.google.android.material.appbar.MaterialToolbar;
import com.hello.miheapp.R;
import com.hello.sandbox.common.util.MetricsUtil;
import com.hello.sandbox.profile.owner.ui.frag.PopupCloseClickListener;
import com.hello.sandbox.ui.home.SuggestAppInfo;
import com.hello.sandbox.util.ChannelHelper;
import com.hello.sandbox.util.GlideImageLoader;
import com.immomo.autotracker.android.sdk.MATInstrumented;

import cbfg.rvadapter.RVHolderFactory;

import java.util.ArrayList;
import java.util.List;

import top.drararen.blackboxa.app.App;
import top.drararen.blackboxa.databinding.FakeHomeViewBinding;
import top.drararen.blackboxa.databinding.HomeCenterLayoutBinding;
import top.drararen.blackboxa.databinding.HomeItemAppBinding;
import top.drararen.blackboxa.databinding.HomeSuggestItemBinding;
import top.drararen.blackboxa.databinding.ViewToolbarBinding;

import privacy.PrivacyChecker;

import tracker.ClickTracker;

import listener.BottomBarClickListener;

public class FakeHomeView extends FrameLayout {

    /**
     * Assigned in setContent only after every required child has been found; the static tab
     * handlers and the rest of the setup reach the child views through it.
     */
    public FakeHomeViewBinding binding;

    /**
     * Filled by initData with two fixed suggestion entries and then handed to mSuggestAdapter.
     */
    private final List<SuggestAppInfo> mSuggestAppList = new ArrayList<>();
    /**
     * Created in setContent before initData is called; initData would fail on null if that order
     * were reversed.
     */
    private RVAdapter<SuggestAppInfo> mSuggestAdapter;

    /**
     * Every constructor calls the matching FrameLayout constructor and then initView, so a view
     * created in code and one inflated from XML are bound the same way.
     */
    public FakeHomeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FakeHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FakeHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FakeHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Each entry gets a fixed int as its first SuggestAppInfo argument and an empty string as its
     * second. Its drawable comes from the application context rather than from the view's own
     * context.
     */
    private void initData() {
        int tantan = 1;
        int momo = 4;
        mSuggestAppList.add(new SuggestAppInfo(tantan, "",
                "com.p1.mobile.putong", "探探", "交友",
                App.appContext.getDrawable(R.drawable.tantan_icon),
                false, false));
        mSuggestAppList.add(new SuggestAppInfo(momo, "",
                "com.immomo.momo", "MOMO陌陌", "聊天",
                App.appContext.getDrawable(R.drawable.momo_icon),
                false, false));
        // Passes the whole list into the adapter together with two true flags.
        mSuggestAdapter.g(mSuggestAppList, true, true);
    }

    // Binds the inflated layout by hand and fails on the first required view that is missing.
    private void setContent(Context context) {
        // missingId always holds the ID of the lookup about to run, so a null result falls out of
        // the nested ifs with that ID. For example, if image_add is absent, the exception below
        // names image_add.
        int missingId = R.id.fake_suggest_recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(this, R.id.fake_suggest_recyclerView);
        if (recyclerView != null) {
            missingId = R.id.il_fake_home_center_layout;
            View centerView = ViewBindings.findChildViewById(this, R.id.il_fake_home_center_layout);
            if (centerView != null) {
                HomeCenterLayoutBinding centerBinding = HomeCenterLayoutBinding.bind(centerView);
                missingId = R.id.il_fake_home_item;
                View homeItemView = ViewBindings.findChildViewById(this, R.id.il_fake_home_item);
                if (homeItemView != null) {
                    HomeItemAppBinding homeItemBinding = HomeItemAppBinding.bind(homeItemView);
                    missingId = R.id.image_add;
                    ImageView addImage = ViewBindings.findChildViewById(this, R.id.image_add);
                    if (addImage != null) {
                        missingId = R.id.image_home;
                        ImageView homeImage = ViewBindings.findChildViewById(this, R.id.image_home);
                        if (homeImage != null) {
                            missingId = R.id.image_me;
                            // image_me only has to be present; the view itself is not kept.
                            if (ViewBindings.findChildViewById(this, R.id.image_me) != null) {
                                missingId = R.id.include_tool_kit;
                                View toolKitView = ViewBindings.findChildViewById(this, R.id.include_tool_kit);
                                if (toolKitView != null) {
                                    // include_tool_kit is cast directly to MaterialToolbar, so any
                                    // other root view there throws ClassCastException. The same
                                    // toolbar serves as both the binding's root and its toolbar
                                    // field.
                                    MaterialToolbar toolbar = (MaterialToolbar) toolKitView;
                                    ViewToolbarBinding toolbarBinding = new ViewToolbarBinding(toolbar, toolbar);
                                    missingId = R.id.ll_home;
                                    LinearLayout homeLayout = ViewBindings.findChildViewById(this, R.id.ll_home);
                                    if (homeLayout != null) {
                                        missingId = R.id.ll_tool_kit;
                                        LinearLayout toolKitLayout = ViewBindings.findChildViewById(this,
                                                R.id.ll_tool_kit);
                                        if (toolKitLayout != null) {
                                            missingId = R.id.rl_home;
                                            RelativeLayout homeTab = ViewBindings.findChildViewById(this,
                                                    R.id.rl_home);
                                            if (homeTab != null) {
                                                missingId = R.id.rl_me;
                                                if (ViewBindings.findChildViewById(this, R.id.rl_me) != null) {
                                                    missingId = R.id.rl_tool_kit;
                                                    RelativeLayout toolKitTab = ViewBindings.findChildViewById(this,
                                                            R.id.rl_tool_kit);
                                                    if (toolKitTab != null) {
                                                        missingId = R.id.tv_my_apps_tip;
                                                        TextView myAppsTip = ViewBindings.findChildViewById(this,
                                                                R.id.tv_my_apps_tip);
                                                        if (myAppsTip != null) {
                                                            // Reached only when every lookup above has
                                                            // succeeded; from here on, all setup goes through
                                                            // the binding.
                                                            binding = new FakeHomeViewBinding(this, recyclerView,
                                                                    centerBinding, homeItemBinding, addImage, homeImage,
                                                                    toolbarBinding, homeLayout, toolKitLayout, homeTab,
                                                                    toolKitTab, myAppsTip);

                                                            // The add-app tile shows an SVGA animation read from
                                                            // assets and a fixed label. Its corner badge is made
                                                            // INVISIBLE rather than GONE, so the tile keeps its
                                                            // layout space.
                                                            GlideImageLoader.getInstance().loadSVGAFromAssets(context,
                                                                    "file:///android_asset/home_bottom_pro_add.svga",
                                                                    binding.homeItemApp.iconView);
                                                            binding.homeItemApp.nameText.setText("添加应用");
                                                            binding.homeItemApp.cornerLabel.setVisibility(INVISIBLE);

                                                            // The adapter uses the holder factory below to
                                                            // create each suggestion row.
                                                            mSuggestAdapter = new RVAdapter<>(context, new FakeSuggestAdapter());
                                                            mSuggestAdapter.b(binding.recyclerView);
                                                            binding.recyclerView.setAdapter(mSuggestAdapter);
                                                            // The layout manager is created vertical and then
                                                            // switched to HORIZONTAL, so the suggestions scroll
                                                            // sideways.
                                                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                                            ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                                                                    .setOrientation(RecyclerView.HORIZONTAL);

                                                            // Two decorations are added in order: one given 0
                                                            // and DP_18, the other given 0 and DP_10 twice.
                                                            binding.recyclerView.addItemDecoration(new SpacesDecoration(0,
                                                                    MetricsUtil.DP_18));
                                                            binding.recyclerView.addItemDecoration(new PaddingDecoration(0,
                                                                    MetricsUtil.DP_10, MetricsUtil.DP_10));

                                                            binding.homeCenterLayout.secretLayout.setVisibility(VISIBLE);

                                                            // When this ChannelHelper check is false, the
                                                            // change-icon block is made visible. When it is
                                                            // true, that block keeps its layout-defined
                                                            // visibility, and the secret entry shows the
                                                            // rotate-screen icon and label instead.
                                                            if (!ChannelHelper.isXiaomi()) {
                                                                binding.homeCenterLayout.changeIconLayout.setVisibility(VISIBLE);
                                                            } else {
                                                                binding.homeCenterLayout.imageSetSecret
                                                                        .setImageResource(R.drawable.home_rotate_screen);
                                                                binding.homeCenterLayout.secretText.setText("屏幕翻转");
                                                            }

                                                            // On either of these two channels the title is
                                                            // hidden with INVISIBLE, so the space it takes stays
                                                            // reserved.
                                                            if (ChannelHelper.isOppo() || ChannelHelper.isVivo()) {
                                                                binding.titleText.setVisibility(INVISIBLE);
                                                            }

                                                            // Runs only now, because initData pushes the list
                                                            // into mSuggestAdapter, which was assigned above.
                                                            initData();
                                                            binding.toolbarLayout.toolbar.setTitle("私密文件");

                                                            // When PrivacyChecker reports the home as disabled,
                                                            // the view starts on the right panel with the top
                                                            // bar removed. Otherwise both panels keep the
                                                            // visibility the layout gives them.
                                                            if (!PrivacyChecker.isHomeEnabled()) {
                                                                binding.leftPanel.setVisibility(View.GONE);
                                                                binding.rightPanel.setVisibility(View.VISIBLE);
                                                                binding.topBar.setVisibility(View.GONE);
                                                            }

                                                            // Each listener receives this view and a fixed int:
                                                            // 11 for the top bar and 9 for the bottom bar.
                                                            binding.topBar.setOnClickListener(
                                                                    new PopupCloseClickListener(this, 11));
                                                            binding.bottomBar.setOnClickListener(
                                                                    new BottomBarClickListener(this, 9));
                                                            // This return is the only path that skips the throw
                                                            // below; every failed lookup drops out of the nested
                                                            // ifs to it.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the ID in package:type/name form for the message. The
        // NullPointerException propagates out of the constructor, so the view cannot be created
        // without every required child.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holder factory for the suggestion row; its private constructor means that, from outside the
     * nested classes, only FakeHomeView can create it.
     */
    public static class FakeSuggestAdapter extends RVHolderFactory {

        private FakeSuggestAdapter() {
        }

        @NonNull
        @Override
        public RVHolder<? extends Object> createViewHolder(@Nullable ViewGroup parent, int viewType, @NonNull Object data) {
            // Every view type and data object gets the same home_suggest_item holder, so the list
            // has a single row kind.
            return new SuggestAppHolder(inflate(R.layout.home_suggest_item, parent));
        }

        public static class SuggestAppHolder extends RVHolder<SuggestAppInfo> {

            public HomeSuggestItemBinding binding;

            public SuggestAppHolder(@NonNull View itemView) {
                super(itemView);
                // The item binding is created once per holder and reused each time a recycled
                // holder is rebound.
                binding = HomeSuggestItemBinding.bind(itemView);
            }

            @Override
            public void setContent(@NonNull SuggestAppInfo data, boolean isHeader, @Nullable Object payload) {
                binding.icon.setImageDrawable(data.getDrawableRes());

                binding.name.setText(data.getName());
                // The corner label is shown only for non-empty text, and TextUtils.isEmpty treats
                // null as empty too. Otherwise its text is cleared and it is made INVISIBLE, so a
                // recycled holder drops the previous item's label and every row keeps the same
                // layout.
                if (!TextUtils.isEmpty(data.getCorner())) {
                    binding.corner.setVisibility(View.VISIBLE);
                    binding.corner.setText(data.getCorner());
                } else {
                    binding.corner.setText("");
                    binding.corner.setVisibility(View.INVISIBLE);
                }
                // The action label and its color are the same for every item and are read from the
                // application context.
                binding.handle.setText(App.appContext.getString(R.string.item_add));
                binding.handle.setTextColor(App.appContext.getColor(R.color.white_70_opacity));
            }
        }
    }

    // Bottom tab click handlers: show the home panel or the tool kit panel.
    @MATInstrumented
    public static void selectHomeTab(FakeHomeView fakeHomeView, View v) {
        // Both handlers record the click with ClickTracker before changing any views, and both
        // require fakeHomeView.binding to be set.
        ClickTracker.trackClick(v);
        // leftPanel and rightPanel are swapped between VISIBLE and GONE, so only one of them takes
        // up space. selectToolKitTab does the reverse, and each handler updates both icons.
        fakeHomeView.binding.leftPanel.setVisibility(View.VISIBLE);
        fakeHomeView.binding.rightPanel.setVisibility(View.GONE);
        fakeHomeView.binding.rightIcon.setImageResource(R.drawable.bottom_tab_home_selected);
        fakeHomeView.binding.leftIcon.setImageResource(R.drawable.bottom_tab_tool_kit_unselected);
    }

    @MATInstrumented
    public static void selectToolKitTab(FakeHomeView fakeHomeView, View v) {
        ClickTracker.trackClick(v);
        fakeHomeView.binding.leftPanel.setVisibility(View.GONE);
        fakeHomeView.binding.rightPanel.setVisibility(View.VISIBLE);
        fakeHomeView.binding.rightIcon.setImageResource(R.drawable.bottom_tab_home_unselected);
        fakeHomeView.binding.leftIcon.setImageResource(R.drawable.bottom_tab_tool_kit_selected);
    }

    /**
     * Inflating with attachToRoot set to true makes the layout's children children of this
     * FrameLayout. That is what lets setContent find them with findChildViewById on this.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fake_home_view, this, true);
        setContent(context);
    }
}
