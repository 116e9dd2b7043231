/*
 * Keeps a view's enabled state and visibility in step with a cast session. The view is disabled
 * when built, while a session starts and after it ends. On connection and on each media status
 * update, updateVisibility shows and enables it only when the current media client passes its
 * check, and otherwise applies hiddenVisibility and disables it.
 */
package app.cast3;

import android.view.View;

import app.cast.SessionManagerListener;
import castui.BaseCastSessionListener;

public final class ButtonVisibilityUpdater extends BaseCastSessionListener {
    public final View view;
    public final int hiddenVisibility;

    public ButtonVisibilityUpdater(View view) {
        this.view = view;
        this.hiddenVisibility = 0;
        view.setEnabled(false);
    }

    @Override
    public final void onSessionStarting() {
        this.view.setEnabled(false);
    }

    @Override
    public final void onSessionEnded() {
        this.view.setEnabled(false);
        // Clearing the client makes any later updateVisibility take the disabled path until a new
        // connection runs.
        this.mediaClient = null;
    }

    @Override
    public final void onSessionConnected(SessionManagerListener sessionManagerListener) {
        super.onSessionConnected(sessionManagerListener);
        updateVisibility();
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateVisibility();
    }

    public final void updateVisibility() {
        com.google.android.gms.cast.framework.media.b_2 client = this.mediaClient;
        if (client != null) {
            boolean flag = false;
            if (client.E() && !client.p()) {
                flag = true;
            }
            if (flag) {
                this.view.setVisibility(0);
                this.view.setEnabled(true);
                return;
            }
        }
        this.view.setVisibility(this.hiddenVisibility);
        this.view.setEnabled(false);
    }
}
