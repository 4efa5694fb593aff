/*
 * When ds.a() is true, b() saves the value's text form under "ua" with no parsing; a() only checks
 * that its argument is non-null.
 */
package app.bill.ui;

import e.c.d.n.a;

import app.bill.util.BillRefStore;

// Stores the configured user agent.
public final class UserAgentListener implements e.c.d.n.j {
    @Override
    public void b(a ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "data");
        if (ds.a()) {
            BillRefStore store = BillRefStore.INSTANCE;
            String ua = String.valueOf(ds.b());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ua, "ua");
            BillRefStore.editor.putString("ua", ua).apply();
        }
    }

    @Override
    public void a(e.c.d.n.b_2 p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
