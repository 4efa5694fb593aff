/*
 * When ds.a() is true, b() turns the value's text into a boolean and saves it under "spAdStatus";
 * a() only checks its argument.
 */
package app.bill.ui;

import e.c.d.n.a;

import app.bill.util.BillRefStore;

// Stores whether ads are enabled.
public final class AdStatusListener implements e.c.d.n.j {
    @Override
    public void b(a ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "data");
        if (ds.a()) {
            String spStatus = String.valueOf(ds.b());
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other text
            // saves false.
            boolean adStatus = Boolean.parseBoolean(spStatus);
            BillRefStore store = BillRefStore.INSTANCE;
            BillRefStore.editor.putBoolean("spAdStatus", adStatus).apply();
        }
    }

    @Override
    public void a(e.c.d.n.b_2 p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
