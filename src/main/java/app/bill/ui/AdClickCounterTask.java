/*
 * When g() runs, reads the stored ad click count into the activity's adClickCount, then saves that
 * count plus one under the same key; f() does nothing.
 */
package app.bill.ui;

import com.pridavex.anybillpk.BillDisplayActivity;

import app.bill.util.BillRefStore;

// Stores the ad click counter, incremented by one, in the shared preferences.
public final class AdClickCounterTask extends e.c.b.b.a.c_2 {

    public final BillDisplayActivity activity;

    @Override
    public void f() {
    }

    @Override
    public void g() {
        BillDisplayActivity activity = this.activity;
        BillRefStore store = BillRefStore.INSTANCE;
        activity.adClickCount = BillRefStore.prefs.getInt("AdClickCounter", 0);

        // The activity keeps the value from before the increment: with no stored key it holds 0
        // while 1 is saved.
        int count = this.activity.adClickCount + 1;

        BillRefStore.editor.putInt("AdClickCounter", count).apply();
    }

    public AdClickCounterTask(BillDisplayActivity activity) {
        super();
        this.activity = activity;
    }
}
