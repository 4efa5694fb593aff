/*
 * Binder interface that delivers an int result code and an optional Bundle. Stub decodes incoming
 * transactions and hands them to the owning ResultReceiver. Proxy only wraps a remote binder for
 * ResultReceiver to hold.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static abstract class Stub extends Binder implements IResultReceiver {
        public static final int defaultFlags = 0;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // Codes other than 1 and this value go to Binder's default handling. This one is
                // answered with the descriptor string.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int _arg0 = data.readInt();
            // A leading non-zero int means a Bundle follows. With 0, null is delivered.
            Bundle _arg1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            // Only the receiver's own local binder is ever handed out, so the owning receiver handles the result.
            ResultReceiver.LocalResultReceiver localReceiver = (ResultReceiver.LocalResultReceiver) this;
            localReceiver.onReceiveResult(_arg0, _arg1);
            return true;
        }

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in ResultReceiver return
            // this object directly within the same process instead of a Proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IResultReceiver {
            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
