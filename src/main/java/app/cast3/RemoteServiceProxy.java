/*
 * Wraps an IBinder and its interface descriptor for sending Parcel transactions.
 * createRequestParcel starts a request with the descriptor token, and each of the three transact
 * methods sends it and always recycles the request parcel.
 */
package app.cast3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * The caller owns the returned reply and must recycle it; readException rethrows an exception
     * reported by the remote side.
     */
    public final Parcel transactWithReply(int id, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(id, data, reply, 0);
            reply.readException();
        } catch (RuntimeException runtimeException) {
            // No caller receives the reply on this path, so it is recycled before rethrowing.
            reply.recycle();
            throw runtimeException;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * The reply is only checked for a remote exception and then recycled, so no result data
     * reaches the caller.
     */
    public final void transactAndRead(int id, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(id, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final void transactOneway(int id, Parcel data) throws RemoteException {
        try {
            remote.transact(id, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    public RemoteServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
