package tracker

import android.util.Log
import android.view.View

/**
 * The auto-tracker's click hook: each tracked click goes to the log with the view's id name.
 */
object ClickTracker {

    @JvmStatic
    fun trackClick(view: View?) {
        if (view == null) {
            return
        }
        val name = if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
        } else {
            view.javaClass.simpleName
        }
        Log.i("ClickTracker", "click $name")
    }
}
