/*
 * Enables a seek control only while the session's remote media client allows it, re-checking on
 * status updates, progress callbacks and session start. It registers itself as a progress listener
 * when a session starts and removes itself when the session ends, after which the cleared client
 * keeps the view disabled. In one client state the decision compares the end of the seekable range
 * with the end of the seek position, both read from the DisplayEvents source.
 */
package app.cast3;

import android.view.View;

import androidx.annotation.VisibleForTesting;

import app.cast.ConnectedSession;
import mediaui.BaseCastSessionListener;
import app.cast3.DisplayEvents;

/** Binds the state of a seek icon to a remote media client. */
public final class SeekControlBinder
  extends BaseCastSessionListener
  implements com.google.android.gms.cast.framework.media.RemoteMediaClient.ProgressListener {

  public final View view;
  public final DisplayEvents progress;

  @VisibleForTesting
  public final void updateEnabledState() {
    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
    boolean enabled = false;
    // No client or j() false disables; p() true disables; l() false enables outright; otherwise
    // the ten-second check below decides.
    if (remoteMediaClient != null && remoteMediaClient.j()) {
      if (remoteMediaClient.p()) {
        view.setEnabled(false);
      } else if (!remoteMediaClient.l()) {
        view.setEnabled(true);
      } else {
        View view = this.view;
        if (remoteMediaClient.G()) {
          long liveSeekableRangeStart = progress.getRangeStartMs();
          // Example: offset 1000, range start 50000 and seek position 38000 give ends of 51000 and
          // 39000, a gap of 12000 that is at least 10000, so the view is enabled.
          long liveSeekableRangeEnd = progress.getOffsetMs() + liveSeekableRangeStart;
          long seekStart = progress.getSeekPositionMs();
          long seekEnd = progress.getOffsetMs() + seekStart;
          if (liveSeekableRangeEnd - seekEnd >= 10000) {
            enabled = true;
          }
        }
        // When G() is false, enabled keeps its initial false.
        view.setEnabled(enabled);
      }
    } else {
      view.setEnabled(false);
    }
  }

  public SeekControlBinder(View view, DisplayEvents progress) {
    this.view = view;
    this.progress = progress;
    view.setEnabled(false);
  }

  @Override
  public final void onStatusUpdated() {
    updateEnabledState();
  }

  @Override
  public final void onMetadataCleared() {
    view.setEnabled(false);
  }

  @Override
  public final void onProgressUpdated(long progressMs, long durationMs) {
    updateEnabledState();
  }

  @Override
  public final void onSessionStarted(ConnectedSession session) {
    super.onSessionStarted(session);
    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
    if (remoteMediaClient != null) {
      // Asks for progress callbacks every 1000 ms, each of which reaches onProgressUpdated.
      remoteMediaClient.addProgressListener(this, 1000L);
    }
    updateEnabledState();
  }

  @Override
  public final void onSessionEnded() {
    com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.remoteMediaClient;
    if (remoteMediaClient != null) {
      // Unregisters while the client reference is still held, because it is dropped just below.
      remoteMediaClient.removeProgressListener(this);
    }
    view.setEnabled(false);
    this.remoteMediaClient = null;
    // With the client cleared, this call always lands in the disabled branch.
    updateEnabledState();
  }
}
