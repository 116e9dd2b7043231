/*
 * Animates a layout change in a LoadingPopupView: it starts a fade-plus-bounds transition on the
 * popup's center container, then calls XPopupUtils.r on three popup views.
 */
package popup.transition;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public final class LoadingPopupTransition implements Runnable {
    public final LoadingPopupView popup;

    public LoadingPopupTransition(LoadingPopupView popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        TransitionSet set = new TransitionSet()
                .setDuration(popup.getAnimationDuration())
                .addTransition(new Fade())
                .addTransition(new ChangeBounds());

        // Must come before the XPopupUtils.r calls so that the changes they make are captured and
        // animated.
        TransitionManager.beginDelayedTransition(popup.centerPopupContainer, set);

        XPopupUtils.r(popup.a, false);
        XPopupUtils.r(popup.b, true);
        XPopupUtils.r(popup.c, false);
    }
}
