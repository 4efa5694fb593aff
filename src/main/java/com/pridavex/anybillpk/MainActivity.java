package com.pridavex.anybillpk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.bill.ui.CheckConfigCoroutine;
import app.bill.ui.TabIconBinder;
import app.bill.ui.UpdateCheckCoroutine;
import e.d.a.adapter.CategoryPagerAdapter;
import app.bill.util.BillRefStore;

import b.a.f0;

import com.google.android.material.tabs.TabLayout;

import d.b.c.h_2;
import d.p.j;

import e.c.d.n.d_2;

import f.a.a.c_2;
import f.a.a.f_2;

import h.j.b.g_2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class MainActivity extends h_2 {
	public static final int DEFAULT_FLAG = 0;
	public HashMap viewCache;
	public d_2 fbConfigNode;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		BackPressHandler.handle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before setContentView so the layout inflates with this theme.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final g_2 onlineVersion = new g_2();
		BillRefStore billRefStore = BillRefStore.INSTANCE;
		// 0.0F when no latest version has been stored yet.
		onlineVersion.f = BillRefStore.prefs.getFloat("LatestVersion", 0.0F);
		final g_2 currentVersion = new g_2();
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is expected to resolve. The exception is rethrown unchecked
			// rather than declared.
			throw sneakyThrow(e);
		}
		int sdkInt = Build.VERSION.SDK_INT;
		// getLongVersionCode needs API 28; older releases only have the int versionCode.
		currentVersion.f = sdkInt >= 28 ? (float) packageInfo.getLongVersionCode() : (float) packageInfo.versionCode;
		f.a.a.e_2.s(j.a(this), f0.b_4, 0, new UpdateCheckCoroutine(this, currentVersion, onlineVersion, null), 2, null);
		Keys keys = Keys.INSTANCE;
		String url = keys.pitcUrl();
		h.j.b.d_2.d(url, "url");
		// The native URLs are written again on every creation. apply() saves asynchronously.
		BillRefStore.editor.putString("ElectPITCUrl", url).apply();
		BillRefStore.editor.putString("partA", keys.sngplUrl1()).apply();
		BillRefStore.editor.putString("partB", keys.sngplUrl2()).apply();
		BillRefStore.editor.putString("partC", keys.ssgcUrl()).apply();
		f.a.a.e_2.s(j.a(this), f0.b_4, 0, new CheckConfigCoroutine(this, null), 2, null);
		// Double-checked under the class lock, so only one shared instance is ever created.
		if (f.a.a.a.a == null) {
			synchronized (f.a.a.a.class) {
				if (f.a.a.a.a == null) {
					f.a.a.a.a = new f.a.a.a(this);
				}
			}
		}
		f.a.a.a rate = f.a.a.a.a;
		// e is the launch count the prompt needs (3 here). d and f go into the date checks below
		// with the install date and remind interval.
		rate.d = 2;
		rate.e = 3;
		rate.f = 15;
		// A stored 0 means no install date yet, so it is recorded only on the first run.
		if (rate.b.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
			SharedPreferences.Editor editor = rate.b.getSharedPreferences("android_rate_pref_file", 0).edit();
			editor.putLong("android_rate_install_date", new Date().getTime());
			editor.apply();
		}
		Context context = rate.b;
		// Counts every onCreate, so recreation on configuration changes also adds one.
		int launchTime = context.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) + 1;
		SharedPreferences.Editor editor2 = context.getSharedPreferences("android_rate_pref_file", 0).edit();
		editor2.putInt("android_rate_launch_times", launchTime);
		editor2.apply();
		if (f.a.a.a.a == null) {
			Objects.requireNonNull(f.a.a.a.a);
		}
		f.a.a.a rate1 = f.a.a.a.a;
		// Shows only while the agree flag is true (the default), after at least e launches, and
		// when both date checks pass.
		if (rate1.b.getSharedPreferences("android_rate_pref_file", 0).getBoolean("android_rate_is_agree_show_dialog", true) && rate1.b.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) >= rate1.e && f.a.a.a.a(rate1.b.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L), rate1.d) && f.a.a.a.a(rate1.b.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_remind_interval", 0L), rate1.f)) {
			if (f.a.a.a.a != null) {
				f.a.a.a rate2 = f.a.a.a.a;
				Objects.requireNonNull(rate2);
				// A finishing activity is being torn down and gets no dialog.
				if (!isFinishing()) {
					f_2 callbacks1 = rate2.c;
					// API 21 and 22 get a custom style. Theme 0 keeps the activity's default
					// dialog theme.
					boolean isLollipop = sdkInt == 21 || sdkInt == 22;
					AlertDialog.Builder builder = new AlertDialog.Builder(this, isLollipop ? R.style.CustomLollipopDialogStyle : 0);
					Objects.requireNonNull(callbacks1);
					builder.setMessage(getString(R.string.rate_dialog_message));
					builder.setTitle(getString(R.string.rate_dialog_title));
					// Not cancelable, so the user has to pick one of the three buttons.
					builder.setCancelable(false);
					builder.setPositiveButton(getString(R.string.rate_dialog_ok), new f.a.a.b_2(callbacks1, this, null));
					builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new c_2(this, null));
					builder.setNegativeButton(getString(R.string.rate_dialog_no), new f.a.a.d_2(this, null));
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			}
			else {
				Objects.requireNonNull(f.a.a.a.a);
			}
		}
		r().x((Toolbar) this.getView(R.id.myToolBar));
		ViewPager2 viewPager2 = (ViewPager2) this.getView(R.id.viewPager2);
		h.j.b.d_2.c(viewPager2, "viewPager2");
		// The adapter must be set before the mediator attaches below, or attaching throws.
		viewPager2.setAdapter(new CategoryPagerAdapter(this));
		ViewPager2 viewPager21 = (ViewPager2) this.getView(R.id.viewPager2);
		h.j.b.d_2.c(viewPager21, "viewPager2");
		// Keeps three pages alive on each side. With five tabs, page 0 retains pages 0 to 3.
		viewPager21.setOffscreenPageLimit(3);
		// Keys 0 to 4 must follow the adapter's page order.
		Map tabTitles = h.g.b_2.a(new h.c_2[]{new h.c_2(Integer.valueOf(0), "Electricity"), new h.c_2(Integer.valueOf(1), "Gas"), new h.c_2(Integer.valueOf(2), "Water"), new h.c_2(Integer.valueOf(3), "Internet"), new h.c_2(Integer.valueOf(4), "Land line")});
		Map tabIcons = h.g.b_2.a(new h.c_2[]{new h.c_2(Integer.valueOf(0), R.drawable.ic_electricity), new h.c_2(Integer.valueOf(1), R.drawable.ic_gas), new h.c_2(Integer.valueOf(2), R.drawable.ic_water), new h.c_2(Integer.valueOf(3), R.drawable.ic_internet), new h.c_2(Integer.valueOf(4), R.drawable.ic_landline)});
		TabLayout tabLayout = (TabLayout) this.getView(R.id.tabLayout);
		ViewPager2 viewPager = (ViewPager2) this.getView(R.id.viewPager2);
		e.c.b.c.a0.e_2 mediator = new e.c.b.c.a0.e_2(tabLayout, viewPager, new TabIconBinder(tabTitles, tabIcons));
		// Attaching twice throws, as does attaching without an adapter.
		if (!mediator.e) {
			mediator.d = viewPager.getAdapter();
			if (mediator.d != null) {
				mediator.e = true;
				e.c.b.c.a0.e_2.c_2 tabLayoutOnPageChangeCallback = mediator.f = new e.c.b.c.a0.e_2.c_2(tabLayout);
				viewPager.h.a.add(tabLayoutOnPageChangeCallback);
				e.c.b.c.a0.e_2.d_2 onTabSelectedListener = new e.c.b.c.a0.e_2.d_2(viewPager, true);
				mediator.g = onTabSelectedListener;
				// Avoids registering the same tab listener twice.
				if (!tabLayout.M.contains(onTabSelectedListener)) {
					tabLayout.M.add(onTabSelectedListener);
				}

				e.c.b.c.a0.e_2.a pagerAdapterObserver = mediator.new a();
				mediator.h = pagerAdapterObserver;
				// Tabs are rebuilt when the adapter's data changes.
				mediator.d.a_4.registerObserver(pagerAdapterObserver);
				mediator.a();
				// Moves the tab indicator to the current page with no scroll offset.
				tabLayout.l(viewPager.getCurrentItem(), 0.0F, true, true);
			}
			else {
				throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
			}
		}
		else {
			throw new IllegalStateException("TabLayoutMediator is already attached");
		}
	}

	/**
	 * Never returns null; an unset field always ends in an exception.
	 */
	public static final d_2 getFbConfigNode(MainActivity activity) {
		d_2 fbConfigNode = activity.fbConfigNode;
		if (fbConfigNode == null) {
			h.j.b.d_2.f("fbConfigNode");
			throw null;
		}
		return fbConfigNode;
	}

	public View getView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View) this.viewCache.get(id);
		// A cached null reads as absent, so missing views are looked up again on each call.
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * The static block loads native-lib on first use, before any native method runs. A failed load
	 * makes class initialization fail.
	 */
	public static final class Keys {
		public static final Keys INSTANCE;
		public final native String pitcUrl();
		public final native String sngplUrl1();
		public final native String sngplUrl2();
		public final native String ssgcUrl();

		static {
			INSTANCE = new Keys();
			System.loadLibrary("native-lib");
		}
	}
}
