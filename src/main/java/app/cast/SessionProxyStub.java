/*
 * Answers binder calls for a session proxy interface by forwarding each transaction code to the
 * ManagedSession held by SessionProxyBridge. Every case except 6 casts this to that bridge, so
 * subclasses must be that bridge. Bundle arguments are read as typed objects with Bundle.CREATOR,
 * and a boolean arrives as an int. Code 1 returns the session wrapped in a handle, code 5 returns
 * a long, code 6 returns a constant int, codes 2, 3, 4, 7, 8 and 9 return only a no-exception
 * header, and unknown codes return false.
 */
package app.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import app.binder.BinderStub;
import app.binder.ParcelCodec;
import app.dynamic.ObjectHandle;

public abstract class SessionProxyStub extends BinderStub
        implements RemoteSessionProxy
{

    public SessionProxyStub()
    {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException
    {
        // Defaults to true, and only code 4 clears it; as a local variable it starts fresh on
        // every call.
        boolean endFlag = true;
        switch(code)
        {
            default:
                return false;

            case 6: // '\006'
                reply.writeNoException();
                // The caller reads the header and then this constant int.
                reply.writeInt(12451000);
                return true;

            case 1: // '\001'
            {
                ManagedSession session = ((SessionProxyBridge)this).session;
                // The session may be null, and it is wrapped as is.
                ObjectHandle handle = new ObjectHandle<>(session);
                reply.writeNoException();
                ParcelCodec.writeStrongInterface(reply, handle);
                return true;
            }

            case 3: // '\003'
            {
                // The decoded Bundle is handed to resume without inspection.
                Bundle bundle = (Bundle)ParcelCodec.readTypedObject(data, Bundle.CREATOR);
                ParcelCodec.enforceNoDataAvail(data);
                ((SessionProxyBridge)this).session.resume(bundle);
                reply.writeNoException();
                return true;
            }

            case 5: // '\005'
            {
                // Written as a long after the header, so the caller must read a long.
                long remainingTime = ((SessionProxyBridge)this).session.getRemainingTimeMillis();
                reply.writeNoException();
                reply.writeLong(remainingTime);
                return true;
            }

            case 4: // '\004'
            {
                int loadMarker = ParcelCodec.loadMarker;
                // 0 means false; any other int, for example 1, keeps endFlag true.
                if(data.readInt() == 0)
                {
                    endFlag = false;
                }
                ParcelCodec.enforceNoDataAvail(data);
                ((SessionProxyBridge)this).session.end(endFlag);
                reply.writeNoException();
                return true;
            }

            case 2: // '\002'
            {
                // Same decoding as code 3, but the bundle goes to start.
                Bundle bundle = (Bundle)ParcelCodec.readTypedObject(data, Bundle.CREATOR);
                ParcelCodec.enforceNoDataAvail(data);
                ((SessionProxyBridge)this).session.start(bundle);
                reply.writeNoException();
                return true;
            }

            case 9: // '\t'
            {
                // The bundle is read fully before the data check, then passed on as an update.
                Bundle bundle = (Bundle)ParcelCodec.readTypedObject(data, Bundle.CREATOR);
                ParcelCodec.enforceNoDataAvail(data);
                ((SessionProxyBridge)this).session.onBundleUpdate(bundle);
                reply.writeNoException();
                return true;
            }

            case 7: // '\007'
            {
                Bundle bundle = (Bundle)ParcelCodec.readTypedObject(data, Bundle.CREATOR);
                ParcelCodec.enforceNoDataAvail(data);
                ((SessionProxyBridge)this).session.onStarting(bundle);
                reply.writeNoException();
                return true;
            }

            case 8: // '\b'
            {
                // The bundle is decoded and passed to onResuming, just as code 7 passes its bundle
                // to onStarting.
                Bundle bundle = (Bundle)ParcelCodec.readTypedObject(data, Bundle.CREATOR);
                ParcelCodec.enforceNoDataAvail(data);
                ((SessionProxyBridge)this).session.onResuming(bundle);
                reply.writeNoException();
                return true;
            }
        }
    }
}
