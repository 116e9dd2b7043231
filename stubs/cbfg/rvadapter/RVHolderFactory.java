// Stand-in for RVAdapter (cbfg.rvadapter, not served by the registry): makes the holder for an item.
package cbfg.rvadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public abstract class RVHolderFactory {
    public abstract RVHolder<? extends Object> createViewHolder(ViewGroup parent, int viewType, Object item);

    protected View inflate(@LayoutRes int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }
}
