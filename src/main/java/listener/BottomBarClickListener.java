/*
 * Passes its target and kind unchanged to PopupCloseClickListener and adds no behavior.
 */
package listener;

import com.hello.sandbox.profile.owner.ui.frag.PopupCloseClickListener;

public final class BottomBarClickListener extends PopupCloseClickListener {
    public BottomBarClickListener(Object target, int kind) {
        super(target, kind);
    }
}
