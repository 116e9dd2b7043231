/*
 * Callbacks that report events from a Cast device controller. They cover application connect,
 * disconnect, stop and status changes, device status, volume, mute, standby and input changes,
 * text and binary messages per namespace, session start and request replies.
 * CastDeviceControllerListenerStub decodes binder transactions and passes the values to these
 * methods by position, so parameter order must match its reads.
 */
package cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface DeviceControllerListener extends IInterface {
    void onActiveInputChanged(int state) throws RemoteException;

    void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationName, String sessionId, boolean wasLaunched) throws RemoteException;

    void onApplicationDisconnected(int statusCode) throws RemoteException;

    void onApplicationStatusChanged(zza applicationStatus) throws RemoteException;

    void onApplicationStopped(int statusCode) throws RemoteException;

    void onBinaryMessage(String namespace, byte[] payload) throws RemoteException;

    void onDeviceStatusChanged(zzab deviceStatus) throws RemoteException;

    void onMessageReceived(String namespace, String message) throws RemoteException;

    void onMuteChanged(int value) throws RemoteException;

    /**
     * Code 11 delivers only a request id; onRequestReplyWithCode adds the status code sent with
     * code 10.
     */
    void onRequestReply(long requestId) throws RemoteException;

    void onRequestReplyWithCode(long requestId, int statusCode) throws RemoteException;

    void onSessionStarted() throws RemoteException;

    void onStandbyChanged(int state) throws RemoteException;

    void onStatusChanged(int statusCode) throws RemoteException;

    void onVolumeChanged(int value) throws RemoteException;
}
