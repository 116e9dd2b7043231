/*
 * Answers binder calls for a session-manager listener interface and forwards session lifecycle
 * events to a SessionListener. dispatchTransaction casts this to SessionManagerListenerBridge and
 * reads its sessionType and listener fields on every call, so a concrete subclass that is not that
 * bridge fails with ClassCastException. Codes 2 to 10 follow one pattern: read a session handle
 * and any extra argument, unwrap the session, filter it by type, call the matching listener method
 * if a listener is set, then write a no-exception reply. Code 1 returns the listener wrapped in a
 * handle, code 11 returns a constant int, and any other code is reported as unhandled.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;
import app.binder.BinderStub;
import app.binder.ParcelCodec;
import app.dynamic.IObjectHandle;
import app.dynamic.ObjectHandle;

public abstract class SessionManagerListenerStub extends BinderStub implements RemoteSessionListener
{

    public SessionManagerListenerStub()
    {
        // Passes the listener interface descriptor up to BinderStub.
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    // Events are only forwarded for sessions of the bridge's session type.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException
    {
        switch(code)
        {
            default:
                // Returning false tells the binder layer that this code was not handled.
                return false;

            case 11: // '\013'
                reply.writeNoException();
                // The caller must read the no-exception header first and then this constant int,
                // in that order.
                reply.writeInt(12451000);
                return true;

            case 5: // '\005'
            {
                // Arguments must be read in the same order the caller wrote them: the session
                // handle comes first for every session event.
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // Runs only after every argument for this code has been read.
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                // Class.isInstance(null) is false, so a null or foreign session is dropped without
                // calling the listener, and the reply below is still written.
                if(bridge.sessionType.isInstance(session))
                {
                    // The field is read into a local once, so the null check and the call use the
                    // same listener.
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        // The cast cannot fail here, because the isInstance check above has
                        // already passed.
                        listener.onSessionEnding((ManagedSession)bridge.sessionType.cast(session));
                    }
                }
                // A success reply is written even when the event was filtered out, so the caller
                // cannot tell a mismatched session from a delivered one.
                reply.writeNoException();
                return true;
            }

            case 6: // '\006'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // The int error code is passed to the listener unchanged.
                int error = data.readInt();
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionEnded((ManagedSession)bridge.sessionType.cast(session), error);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 7: // '\007'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // readString can yield null, and that null is forwarded as the session id.
                String sessionId = data.readString();
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionResuming((ManagedSession)bridge.sessionType.cast(session), sessionId);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 8: // '\b'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                int loadMarker = ParcelCodec.loadMarker;
                boolean resumeFlag = true;
                // A boolean sent as an int: 0 gives false, and any other value, such as 1 or -1,
                // leaves it true.
                if(data.readInt() == 0)
                {
                    resumeFlag = false;
                }
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionResumed((ManagedSession)bridge.sessionType.cast(session), resumeFlag);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 9: // '\t'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // The error code for a failed resume is forwarded as read.
                int error = data.readInt();
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionResumeFailed((ManagedSession)bridge.sessionType.cast(session), error);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 10: // '\n'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // The suspend reason is passed through without any check of its value.
                int reason = data.readInt();
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionSuspended((ManagedSession)bridge.sessionType.cast(session), reason);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 3: // '\003'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // This reads the started session's id string and, like code 7, may forward null.
                String sessionId = data.readString();
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionStarted((ManagedSession)bridge.sessionType.cast(session), sessionId);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 4: // '\004'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // The start-failure error is read after the handle and before the data check,
                // matching the caller's write order.
                int error = data.readInt();
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionStartFailed((ManagedSession)bridge.sessionType.cast(session), error);
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 2: // '\002'
            {
                IObjectHandle sessionHandle = IObjectHandle.Stub.asInterface(data.readStrongBinder());
                // Code 2 carries only the session handle, with no extra argument.
                ParcelCodec.enforceNoDataAvail(data);
                SessionManagerListenerBridge bridge = (SessionManagerListenerBridge)this;
                ManagedSession session = (ManagedSession)ObjectHandle.unwrap(sessionHandle);
                if(bridge.sessionType.isInstance(session))
                {
                    SessionListener listener = bridge.listener;
                    if(listener != null)
                    {
                        listener.onSessionStarting((ManagedSession)bridge.sessionType.cast(session));
                    }
                }
                reply.writeNoException();
                return true;
            }

            case 1: // '\001'
            {
                // The listener may be null, and it is wrapped as is.
                SessionListener listener = ((SessionManagerListenerBridge)this).listener;
                ObjectHandle handle = new ObjectHandle<>(listener);
                // The no-exception header must come before the interface, because the caller reads
                // them in that order.
                reply.writeNoException();
                ParcelCodec.writeStrongInterface(reply, handle);
                return true;
            }
        }
    }
}
