/*
 * Client side of a Binder interface with two boolean calls. The nested Proxy wraps a remote
 * IBinder and packs each call's arguments into a Parcel behind the shared interface token. It
 * sends the Parcel with a fixed transaction code and decodes a boolean from the reply, so the
 * remote end must expect exactly this layout.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements ICustomTabsService {
        public static final int defaultFlags = 0;

        public static class Proxy implements ICustomTabsService {
            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Code 2 selects warmup on the remote side. The final 0 makes the call
                    // synchronous, so the reply is filled before transact returns.
                    remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero reply int, for example 1, maps to true.
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    // Both Parcels are recycled in finally, so they are returned even when
                    // readException rethrows.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be an ICustomTabsCallback.Stub or this cast fails. Its
                    // binder is sent so the service can call back.
                    _data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
