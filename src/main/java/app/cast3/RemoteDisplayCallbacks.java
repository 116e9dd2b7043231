/*
 * Binder stub that decodes incoming calls on the remote display callbacks interface by transaction
 * code. Codes 2 and 3 log through the owning CastDisplayCallbacks, deliver a different fixed
 * Status to its completion, and write an empty success reply. Codes 1, 4 and 5 throw
 * UnsupportedOperationException; 1 and 5 do so after reading their arguments. Unknown codes return
 * false, leaving them unhandled.
 */
package app.cast3;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

import app.cast2.CastDisplayCallbacks;
import com.google.android.gms.common.api.Status;
import result.ResultDelivery;

import java.util.Objects;

public abstract class RemoteDisplayCallbacks extends RemoteCallbackStub {

    public RemoteDisplayCallbacks() {
        super("com.google.android.gms.cast.remote_display.ICastRemoteDisplayCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply)
            throws RemoteException {
        switch (code) {
            case 1: {
                int i1 = data.readInt();
                int i2 = data.readInt();
                Surface surface = (Surface) ParcelHelper.readTypedObject(data, Surface.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            case 2: {
                int i3 = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                // The cast requires the runtime object to be a CastDisplayCallbacks; any other
                // subclass fails here with ClassCastException.
                CastDisplayCallbacks callbacks = (CastDisplayCallbacks) this;
                // The error code read above only reaches the log; the delivered Status is the same
                // for every code.
                callbacks.owner.logger.log("onError: %d", i3);
                Objects.requireNonNull(callbacks.owner);
                ResultDelivery.deliver(Status.g, callbacks.completion);
                reply.writeNoException();
                return true;
            }
            case 3: {
                CastDisplayCallbacks callbacks = (CastDisplayCallbacks) this;
                callbacks.owner.logger.log("onDisconnected");
                Objects.requireNonNull(callbacks.owner);
                ResultDelivery.deliver(Status.f, callbacks.completion);
                reply.writeNoException();
                return true;
            }
            case 4:
                throw new UnsupportedOperationException();
            case 5: {
                int marker = ParcelHelper.marker;
                int i = data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                throw new UnsupportedOperationException();
            }
            default:
                return false;
        }
    }
}
