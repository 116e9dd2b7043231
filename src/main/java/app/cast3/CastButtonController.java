/*
 * Enables a view only while a cast session is connected: it starts disabled, turns on after the
 * superclass handles a connection, and turns off when the session ends, which also clears the
 * inherited session field.
 */
package app.cast3;

import android.view.View;

import app.cast.SessionManagerListener;
import uicontroller.BaseCastSessionListener;

public final class CastButtonController extends BaseCastSessionListener {
    public final View button;

    public CastButtonController(View button) {
        this.button = button;
        this.button.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(SessionManagerListener cast) {
        super.onSessionConnected(cast);
        this.button.setEnabled(true);
    }

    @Override
    public final void onSessionEnded() {
        this.button.setEnabled(false);
        session = null;
    }
}
