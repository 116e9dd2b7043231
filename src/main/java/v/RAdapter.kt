package v

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * ListView adapter: inflate makes a row for a view type, adapt fills a row with its item.
 */
abstract class RAdapter<T> : BaseAdapter() {

    abstract fun adapt(convertView: View?, item: T?, type: Int, position: Int)

    abstract fun inflate(parent: ViewGroup?, viewType: Int): View?

    abstract override fun getItem(position: Int): T?

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val type = getItemViewType(position)
        val view = convertView ?: inflate(parent, type)
        adapt(view, getItem(position), type, position)
        return view
    }
}
