/*
 * Groups references to a FrameLayout-rooted screen: a list, two icons, two panels, two bars and a
 * title, plus three nested bindings. It has no inflate or bind method, so every instance comes
 * from the public constructor. The caller must already hold each view and each nested binding,
 * because nothing here looks anything up or checks the arguments.
 */
package top.drararen.blackboxa.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FakeHomeViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Nested bindings are stored as binding objects, so their children are reached as, for
     * example, homeCenterLayout.secretText rather than through fields of this class.
     */
    @NonNull
    public final HomeCenterLayoutBinding homeCenterLayout;
    @NonNull
    public final HomeItemAppBinding homeItemApp;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ViewToolbarBinding toolbarLayout;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns each argument to the field of the same name. Neighbouring parameters share types
     * (two ImageViews, two LinearLayouts, two RelativeLayouts), so swapped arguments still
     * compile.
     */
    public FakeHomeViewBinding(@NonNull FrameLayout rootView,
                               @NonNull RecyclerView recyclerView, @NonNull HomeCenterLayoutBinding homeCenterLayout,
                               @NonNull HomeItemAppBinding homeItemApp, @NonNull ImageView leftIcon,
                               @NonNull ImageView rightIcon, @NonNull ViewToolbarBinding toolbarLayout,
                               @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
                               @NonNull RelativeLayout topBar, @NonNull RelativeLayout bottomBar,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.homeCenterLayout = homeCenterLayout;
        this.homeItemApp = homeItemApp;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toolbarLayout = toolbarLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
