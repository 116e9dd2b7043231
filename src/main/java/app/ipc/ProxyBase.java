/*
 * Client-side binder base class that holds a remote binder and its interface descriptor. Calls go
 * in order: obtainData creates a parcel stamped with the token, the caller writes its arguments,
 * and transactAndReadException sends the parcel and returns the checked reply. The data parcel is
 * owned by the transact call, and the reply is owned by the caller.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase
        implements IInterface
{

    @Override
    public final IBinder asBinder()
    {
        return binder;
    }

    // Always recycles data; the caller owns and must recycle the returned reply.
    public final Parcel transactAndReadException(int code, Parcel data)
            throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            // Flag 0 makes this a synchronous call that waits for the reply.
            binder.transact(code, data, reply, 0);
            // Throws the exception that the remote side wrote in place of a no-exception header.
            reply.readException();
        }
        catch(RuntimeException | RemoteException e)
        {
            // The reply is recycled only on failure, so a caller never receives a recycled parcel.
            reply.recycle();
            throw e;
        }
        finally
        {
            data.recycle();
        }
        return reply;
    }

    public final Parcel obtainData()
    {
        Parcel data = Parcel.obtain();
        // The token comes first, so the receiving stub's enforceInterface can match it.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public ProxyBase(IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final IBinder binder;
    public final String descriptor;
}
