package app.bill.ui;

import e.c.d.n.a;

import app.bill.util.BillRefStore;

// Stores whether ads are enabled.
public final class AdStatusListener implements e.c.d.n.j {
    @Override
    public void b(a ds) {
        h.j.b.d_2.d(ds, "data");
        if (ds.a()) {
            String spStatus = String.valueOf(ds.b());
            // parseBoolean is true only for "true", ignoring case. Anything else, "1" included,
            // stores false.
            boolean adStatus = Boolean.parseBoolean(spStatus);
            BillRefStore store = BillRefStore.INSTANCE;
            BillRefStore.editor.putBoolean("spAdStatus", adStatus).apply();
        }
    }

    @Override
    public void a(e.c.d.n.b_2 p0) {
        h.j.b.d_2.d(p0, "p0");
    }
}
