/*
 * Indexed iteration over a zzfh list that passes the list's size and a start index to the base
 * iterator.
 */
package app.cast3;

import com.google.android.gms.internal.cast.zzfh;

public final class ListSliceIterable extends AbstractIndexedIterator {
    public final zzfh list;

    public ListSliceIterable(zzfh list, int start) {
        super(list.size(), start);
        this.list = list;
    }
}
