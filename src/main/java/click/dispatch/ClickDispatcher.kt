/*
 * Routes a click to one of four handlers chosen by kind, casting first and second to the types
 * that handler needs. Any kind other than 0, 1 or 2 goes to BaseActivity.handleActionClick, and a
 * mismatched pairing of kind and arguments throws ClassCastException when the click happens.
 */
package click.dispatch

import android.view.View
import com.hello.sandbox.ui.base.BaseAct
import com.hello.sandbox.ui.screen.ScreenOrientationActivity
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import functions.NoArgFunction
import kotlin.jvm.internal.Ref
import top.drararen.blackboxa.view.base.BaseActivity
import tracker.ClickTracker

/**
 * 多处共用的 OnClickListener，按 [kind] 把点击交给对应的处理方法。
 */
class ClickDispatcher(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 ->
                BaseAct.handleActionClick(first as NoArgFunction, second as BaseAct, view)

            1 ->
                ScreenOrientationActivity.h(
                    first as Ref.BooleanRef, second as ScreenOrientationActivity, view
                )

            2 -> {
                val vh = second as ViewHolder
                val adapter = first as MultiItemTypeAdapter<*>
                ClickTracker.trackClick(view)
                // Kind 2 tracks the click first. Then, when adapter.e is non-null, it calls that
                // object's a with vh's adapter position minus adapter.c().
                adapter.e?.let { l -> l.a(vh.getAdapterPosition() - adapter.c()) }
            }

            else ->
                BaseActivity.handleActionClick(first as NoArgFunction, second as BaseActivity, view)
        }
    }
}
