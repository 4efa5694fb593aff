/*
 * Tests the disclaimer and privacy screens, which close from their back buttons, and checks that a
 * ResultReceiver still reaches its original's onReceiveResult after going through a parcel. The
 * receiver test does by hand what a remote caller would do: it writes the receiver to a parcel,
 * reads it back, and sends a raw binder transaction to the binder it got back.
 */
package com.pridavex.anybillpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.widget.TextView;

import app.resultreceiver.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Test
    public void disclaimerShowsTextAndBackCloses() {
        DisclaimerMenuActivity screen = Robolectric.buildActivity(DisclaimerMenuActivity.class).setup().get();
        // The view must show exactly the string resource, compared as plain text.
        assertEquals(screen.getString(R.string.disclaimer_message), ((TextView) screen.findViewById(R.id.tv_disclaimer)).getText().toString());
        screen.findViewById(R.id.button_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyPolicyOpensAndBackCloses() {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        screen.findViewById(R.id.button_back).performClick();
        assertTrue(screen.isFinishing());
    }

    // A receiver read back from a parcel delivers to the original's onReceiveResult.
    @Test
    public void parceledResultReceiverDeliversToOriginal() throws Exception {
        // Single-element arrays give the anonymous receiver somewhere to store the code and bundle
        // it gets, so the test can read them afterwards.
        Bundle[] received = new Bundle[1];
        int[] code = new int[1];
        ResultReceiver original = new ResultReceiver(emptyParcel()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                received[0] = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Reading starts wherever the position is, so it is rewound to 0 after writing.
        parcel.setDataPosition(0);
        ResultReceiver readBack = ResultReceiver.CREATOR.createFromParcel(parcel);
        Bundle data = new Bundle();
        data.putString("bill", "paid");
        Parcel call = Parcel.obtain();
        // This lays out IResultReceiver's send call in AIDL order: the interface token, the result
        // code 7, a 1 marking that a Bundle follows, and then the bundle. Transaction code 1 is
        // the first call, send.
        call.writeInterfaceToken("android.support.v4.os.IResultReceiver");
        call.writeInt(7);
        call.writeInt(1);
        data.writeToParcel(call, 0);
        // Sending through readBack's binder rather than original shows that the parcel carried
        // original's receiver.
        IBinder binder = readBack.receiver.asBinder();
        assertTrue(binder.transact(1, call, null, IBinder.FLAG_ONEWAY));
        // These checks come straight after transact returns, so delivery has to finish within the
        // call itself.
        assertEquals(7, code[0]);
        assertEquals("paid", received[0].getString("bill"));
    }

    private static Parcel emptyParcel() {
        Parcel parcel = Parcel.obtain();
        // A parcel holding only a null binder, rewound to 0 so the receiver's parcel constructor
        // reads it from the start.
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        return parcel;
    }
}
