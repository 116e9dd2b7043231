/*
 * Holds the RecyclerView, navigation bar and ListView of the activity_searchlist layout. Its only
 * factory, inflate, builds the tree without a parent, then finds the three children in order and
 * throws with the name of the first missing id.
 */
package top.drararen.blackboxa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hello.miheapp.R;

import v.navigationbar.VNavigationBar;

public final class ActivitySearchlistBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final VNavigationBar navigationBar;
    @NonNull
    public final ListView listView;

    public ActivitySearchlistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull VNavigationBar navigationBar,
                                     @NonNull ListView listView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.navigationBar = navigationBar;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes are not turned into layout
        // params and the caller gets an unattached view.
        View rootView = inflater.inflate(R.layout.activity_searchlist, null, false);
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The bar is found by the camel-case id vnNavigationbar and stored in the field
            // navigationBar.
            id = R.id.vnNavigationbar;
            VNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout with any other root type fails here with
            // ClassCastException.
            return new ActivitySearchlistBinding((LinearLayout) rootView, recyclerView, navigationBar, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
