/*
 * Serves as a binder base class that registers itself under an interface descriptor and routes
 * incoming transactions to an overridable dispatchTransaction. For ordinary codes onTransact
 * checks the caller's interface token first. For system codes it lets Binder try to handle them
 * and passes them to dispatchTransaction only if Binder does not.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder
        implements IInterface
{

    public InterfaceStub(String descriptor)
    {
        // Registers this object as the local interface for the descriptor, so queryLocalInterface
        // with that descriptor returns this object in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        // Codes past the last user transaction code go to Binder first.
        if(code > IBinder.LAST_CALL_TRANSACTION)
        {
            if(super.onTransact(code, data, reply, flags))
            {
                return true;
            }
        } else
        {
            // Parcel.enforceInterface throws SecurityException when the caller's token does not
            // match this descriptor, so dispatchTransaction never sees a mismatched call.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // A system code that Binder did not handle also reaches here, without a token check.
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException
    {
        // Handles nothing by default; subclasses override it to answer their codes.
        return false;
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }
}
