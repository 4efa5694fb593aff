/*
 * Startup screen that runs a one-time setup guarded by flags on the object from q1.a() and
 * registers InitializationListener. It then always opens MainActivity and finishes.
 */
package com.pridavex.anybillpk;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.dynamic.ObjectWrapper;

import e.c.b.b.b.k;
import e.c.b.b.e.a.c3;
import e.c.b.b.e.a.cd;
import e.c.b.b.e.a.n1;
import e.c.b.b.e.a.o1;
import e.c.b.b.e.a.p1;
import e.c.b.b.e.a.q1;
import e.c.b.b.e.a.qm;
import e.c.b.b.e.a.yc;

public final class SplashScreenActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_splash_screen);
		InitializationListener listener = InitializationListener.INSTANCE;
		q1 manager = q1.a();
		// If e_3 is set, the listener is only queued on b. If f is set, c() is called. Otherwise
		// e_3 is set first, so later entries queue instead of repeating setup.
		synchronized (manager.c) {
			if (manager.e_3) {
				q1.a().b.add(listener);
			} else if (manager.f) {
				manager.c();
			} else {
				manager.e_3 = true;
				q1.a().b.add(listener);

				try {
					if (yc.a == null) {
						yc.a = new yc();
					}

					yc.a.a(this, null);
					manager.d(this);
					manager.d.e1(new p1(manager));
					manager.d.S0(new cd());
					manager.d.b();
					manager.d.U1(null, ObjectWrapper.wrap(null));
					manager.g.getClass();
					manager.g.getClass();
					c3.a(this);
					// 1 when the c3.c3 flag is true or b() ends in "0". Only 0 leads to logging,
					// replacing h and posting n1.
					int noAds = ((Boolean) e.c.b.b.e.a.b_2.a.d.a(c3.c3)).booleanValue() || manager.b().endsWith("0") ? 1 : 0;
					if (noAds == 0) {
						k.b3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						manager.h = new o1(manager);
						qm.a.post(new n1(manager, listener));
					}
				} catch (RemoteException exception) {
					k.u3("MobileAdsSettingManager initialization failed", exception);
				}
			}

		}
		startActivity(new Intent(this, MainActivity.class));
		finish();

	}
}
