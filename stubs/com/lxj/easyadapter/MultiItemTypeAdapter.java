// Stand-in for EasyAdapter (com.lxj.easyadapter, not served by the registry): the list adapter base,
// with the item-click listener and the header count its callers read.
package com.lxj.easyadapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /** Told the position of a clicked item, headers not counted. */
    public OnItemClickListener e;

    /** Number of header rows before the items; this adapter adds none. */
    public int c() {
        return 0;
    }

    public interface OnItemClickListener {
        void a(int position);
    }
}
