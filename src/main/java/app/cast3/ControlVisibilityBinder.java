/*
 * Keeps a view's visibility and enabled state in step with the session's remote media client.
 * Session start and status updates re-evaluate it, while metadata clearing and session end only
 * disable the view.
 */
package app.cast3;

import android.view.View;

import app.cast.ConnectedSession;
import mediaui.BaseCastSessionListener;

/** Binds the state of a control to a remote media client. */
public final class ControlVisibilityBinder extends BaseCastSessionListener {

  public final View view;
  public final int hiddenVisibility;

  public final void updateVisibility() {
    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
    // Shown and enabled only with a client whose D() is true and p() is false; otherwise
    // hiddenVisibility applies, which the constructor sets to VISIBLE, so the view stays shown but
    // disabled.
    if (remoteMediaClient != null && remoteMediaClient.D() && !remoteMediaClient.p()) {
      view.setVisibility(View.VISIBLE);
      view.setEnabled(true);
    } else {
      view.setVisibility(hiddenVisibility);
      view.setEnabled(false);
    }
  }

  @Override
  public final void onStatusUpdated() {
    updateVisibility();
  }

  @Override
  public final void onMetadataCleared() {
    view.setEnabled(false);
  }

  @Override
  public final void onSessionStarted(ConnectedSession session) {
    super.onSessionStarted(session);
    updateVisibility();
  }

  @Override
  public final void onSessionEnded() {
    view.setEnabled(false);
    // With the client cleared, later updateVisibility calls take the disabled branch.
    remoteMediaClient = null;
  }

  public ControlVisibilityBinder(View view) {
    this.view = view;
    hiddenVisibility = View.VISIBLE;
    view.setEnabled(false);
  }
}
