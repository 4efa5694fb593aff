/*
 * If ds.a() is true, b() writes "ssgcGetReqEnableStatus" as true only when the value's text is
 * "true" in any letter case, and as false for any other text. a() only checks its argument.
 */
package app.bill.ui;

import e.c.d.n.a;

import app.bill.util.BillRefStore;

public final class SsgcGetListener implements e.c.d.n.j {

    @Override
    public void b(a ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "data");
        if (ds.a()) {
            BillRefStore store = BillRefStore.INSTANCE;
            boolean ssgcGetReqEnableStatus = Boolean.parseBoolean(String.valueOf(ds.b()));
            BillRefStore.editor.putBoolean("ssgcGetReqEnableStatus", ssgcGetReqEnableStatus).apply();
        }
    }

    @Override
    public void a(e.c.d.n.b_2 p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
