/*
 * Parcelable result callback. Writing it to a Parcel sends a binder that routes incoming results
 * to onReceiveResult. Reading it back yields the local receiver inside the same process and a
 * Proxy otherwise. Subclasses override onReceiveResult to handle the code and Bundle.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator() {

        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public class LocalResultReceiver extends IResultReceiver.Stub {
        public LocalResultReceiver() {
        }

        public void onReceiveResult(int i, Bundle bundle) {
            ResultReceiver.this.onReceiveResult(i, bundle);
        }
    }

    public IResultReceiver receiver;

    public ResultReceiver(Parcel in) {
        IBinder binder = in.readStrongBinder();
        int defaultFlags = IResultReceiver.Stub.defaultFlags;
        IResultReceiver remoteReceiver;
        if (binder == null) {
            remoteReceiver = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // Only a binder living in this process returns a local interface, so that object is
            // used directly and any other binder is wrapped in a Proxy. A null binder leaves
            // receiver null.
            remoteReceiver = localInterface != null && localInterface instanceof IResultReceiver
                    ? (IResultReceiver) localInterface : new IResultReceiver.Stub.Proxy(binder);
        }
        this.receiver = remoteReceiver;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes share one lazily created LocalResultReceiver.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalResultReceiver();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    // Empty by default. LocalResultReceiver forwards every incoming result here.
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
