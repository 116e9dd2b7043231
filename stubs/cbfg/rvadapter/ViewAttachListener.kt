// Stand-in for RVAdapter (cbfg.rvadapter, not served by the registry): told when a row comes on screen.
package cbfg.rvadapter

import androidx.recyclerview.widget.RecyclerView

interface ViewAttachListener {
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    }
}
