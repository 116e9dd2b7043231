// Stand-in for RVAdapter (cbfg.rvadapter, not served by the registry): a RecyclerView adapter over a
// list of items whose holders come from an RVHolderFactory, with click, long-click and attach
// callbacks, under the member names its callers use.
package cbfg.rvadapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RVAdapter<T : Any>(
    val context: Context,
    private val holderFactory: RVHolderFactory
) : RecyclerView.Adapter<RVHolder<Any>>() {
    /** The items, in display order. */
    val b: MutableList<T> = ArrayList()

    /** Click on an item: view, item, position. */
    var d: ((View, T, Int) -> Unit)? = null

    /** Long click on an item: view, item, position. */
    var e: ((View, T, Int) -> Unit)? = null

    var h: ViewAttachListener? = null

    private val itemTypes = ArrayList<Class<*>>()
    private var typedItem: Any? = null

    /** Shows this adapter in the list. */
    fun b(recyclerView: RecyclerView): RVAdapter<T> {
        recyclerView.adapter = this
        return this
    }

    /** Sets the items: clear drops the old ones first, notify redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun g(items: List<T>?, clear: Boolean, notify: Boolean): RVAdapter<T> {
        if (clear) {
            b.clear()
        }
        if (items != null) {
            b.addAll(items)
        }
        if (notify) {
            notifyDataSetChanged()
        }
        return this
    }

    override fun getItemCount(): Int = b.size

    override fun getItemViewType(position: Int): Int {
        // RecyclerView asks the type right before it creates a holder, so the factory gets the
        // item of that position.
        val item: Any = b[position]
        typedItem = item
        var type = itemTypes.indexOf(item.javaClass)
        if (type < 0) {
            itemTypes.add(item.javaClass)
            type = itemTypes.size - 1
        }
        return type
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVHolder<Any> {
        val item = typedItem ?: b.first { it.javaClass == itemTypes[viewType] }
        return holderFactory.createViewHolder(parent, viewType, item) as RVHolder<Any>
    }

    override fun onBindViewHolder(holder: RVHolder<Any>, position: Int) {
        val item = b[position]
        val click = d
        if (click != null) {
            holder.itemView.setOnClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) click(v, b[pos], pos)
            }
        }
        val longClick = e
        if (longClick != null) {
            holder.itemView.setOnLongClickListener { v ->
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) longClick(v, b[pos], pos)
                true
            }
        }
        holder.setContent(item, false, null)
    }

    override fun onViewAttachedToWindow(holder: RVHolder<Any>) {
        super.onViewAttachedToWindow(holder)
        h?.onViewAttachedToWindow(holder)
    }
}
