/*
 * Binder stub for the ICastDeviceControllerListener descriptor; the DeviceControllerListener
 * methods it calls are left to subclasses. For codes 1 through 15, dispatchTransact reads the
 * arguments in the order the sender wrote them and calls ParcelCodec.checkNoData. It then invokes
 * the matching callback and returns true. Any other code returns false.
 */
package cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

import ipc.ParcelCodec;
import ipc.RemoteServiceStub;

public abstract class CastDeviceControllerListenerStub extends RemoteServiceStub implements DeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        boolean handled;
        switch (code) {
            case 1: {
                // Codes 1, 3, 7, 8, 9, 14 and 15 all follow this shape: one int, then checkNoData,
                // then the callback with that raw value.
                int statusCode = data.readInt();
                ParcelCodec.checkNoData(data);
                onApplicationDisconnected(statusCode);
                return true;
            }
            case 2: {
                // The metadata is read first, then name and session id, then the launched flag,
                // which is also the order onApplicationConnected takes them.
                ApplicationMetadata applicationMetadata = (ApplicationMetadata) ParcelCodec.readParcelable(data, ApplicationMetadata.CREATOR);
                String applicationName = data.readString();
                String sessionId = data.readString();
                // The flag travels as an int and any nonzero value means true, so 2 reads as
                // launched just like 1.
                boolean wasLaunched = data.readInt() != 0;
                ParcelCodec.checkNoData(data);
                onApplicationConnected(applicationMetadata, applicationName, sessionId, wasLaunched);
                return true;
            }
            case 3: {
                int state = data.readInt();
                ParcelCodec.checkNoData(data);
                onActiveInputChanged(state);
                return true;
            }
            case 4: {
                // The payload is read and discarded.
                data.readString();
                data.readDouble();
                int marker = ParcelCodec.MARKER;
                data.readInt();
                ParcelCodec.checkNoData(data);
                // onSessionStarted receives none of the string, double and int above; they are
                // still consumed in the sender's order.
                onSessionStarted();
                return true;
            }
            case 5: {
                // Namespace comes before message; both are Strings, so swapping the two reads
                // would silently swap the values.
                String namespace = data.readString();
                String message = data.readString();
                ParcelCodec.checkNoData(data);
                onMessageReceived(namespace, message);
                return true;
            }
            case 6: {
                String namespace = data.readString();
                // createByteArray reads a length-prefixed array and returns null when the sender
                // wrote a null array.
                byte[] payload = data.createByteArray();
                ParcelCodec.checkNoData(data);
                onBinaryMessage(namespace, payload);
                return true;
            }
            case 7: {
                int value = data.readInt();
                ParcelCodec.checkNoData(data);
                onVolumeChanged(value);
                return true;
            }
            case 8: {
                int value = data.readInt();
                ParcelCodec.checkNoData(data);
                onMuteChanged(value);
                return true;
            }
            case 9: {
                int statusCode = data.readInt();
                ParcelCodec.checkNoData(data);
                onStatusChanged(statusCode);
                return true;
            }
            case 10: {
                // A leading string is read and dropped before the long request id, here and in
                // code 11; only code 10 also carries a status code.
                data.readString();
                long requestId = data.readLong();
                int statusCode = data.readInt();
                ParcelCodec.checkNoData(data);
                onRequestReplyWithCode(requestId, statusCode);
                return true;
            }
            case 11: {
                data.readString();
                long requestId = data.readLong();
                ParcelCodec.checkNoData(data);
                onRequestReply(requestId);
                return true;
            }
            case 12: {
                zza applicationStatus = (zza) ParcelCodec.readParcelable(data, zza.CREATOR);
                ParcelCodec.checkNoData(data);
                onApplicationStatusChanged(applicationStatus);
                return true;
            }
            case 13: {
                zzab deviceStatus = (zzab) ParcelCodec.readParcelable(data, zzab.CREATOR);
                ParcelCodec.checkNoData(data);
                onDeviceStatusChanged(deviceStatus);
                return true;
            }
            case 14: {
                int state = data.readInt();
                ParcelCodec.checkNoData(data);
                onStandbyChanged(state);
                return true;
            }
            case 15: {
                int statusCode = data.readInt();
                ParcelCodec.checkNoData(data);
                onApplicationStopped(statusCode);
                return true;
            }
            default: {
                // An unknown code is reported as unhandled rather than raising an error.
                handled = false;
            }
        }
        return handled;
    }
}
