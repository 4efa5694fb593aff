/*
 * When ds.a() is true, b() parses the value's text as a float and saves it under "LatestVersion";
 * a() only checks its argument.
 */
package app.bill.ui;

import e.c.d.n.a;

import app.bill.util.BillRefStore;

// Stores the latest version number from the config.
public final class LatestVersionListener implements e.c.d.n.j {
    @Override
    public void b(a ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "data");
        if (ds.a()) {
            BillRefStore store = BillRefStore.INSTANCE;
            String vCode = String.valueOf(ds.b());
            // Text that is not a number makes Float.parseFloat throw NumberFormatException, so
            // nothing is saved; "1.5" saves 1.5f.
            float latestVersion = Float.parseFloat(vCode);
            BillRefStore.editor.putFloat("LatestVersion", latestVersion).apply();
        }
    }

    @Override
    public void a(e.c.d.n.b_2 p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
