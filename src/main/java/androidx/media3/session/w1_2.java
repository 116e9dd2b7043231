/*
 * Stores a target and an argument so one instance can serve as a remote session task, a listener
 * event or a consumer. Only accept switches on the kind, choosing between two
 * MediaControllerImplBase handlers and a MediaSessionStub handler; invoke and run ignore it and
 * read the stored pair as a MediaItem with an Integer, or as a controller with a Rating.
 */
package androidx.media3.session;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class w1_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, Consumer {
    public final int a;
    public final Object b;
    public final Object c;

    public w1_2(Object target, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    public final void accept(Object value) {
        switch (this.a) {
            case 2:
                MediaControllerImplBase.i0((MediaControllerImplBase) this.b, (Bundle) this.c, (MediaController.Listener) value);
                return;
            case 3:
                MediaControllerImplBase.q((MediaControllerImplBase) this.b, (PendingIntent) this.c, (MediaController.Listener) value);
                return;
            // Any kind besides 2 and 3 expects the consumed value to be a PlayerWrapper rather
            // than a listener.
            default:
                MediaSessionStub.t1((MediaSessionStub) this.b, (TrackSelectionParameters) this.c, (PlayerWrapper) value);
                return;
        }
    }

    public final void invoke(Object listener) {
        MediaControllerImplBase.V0((MediaItem) this.b, (Integer) this.c, (Player.Listener) listener);
    }

    public final void run(IMediaSession iMediaSession, int seq) {
        MediaControllerImplBase.O0((MediaControllerImplBase) this.b, (Rating) this.c, iMediaSession, seq);
    }
}
