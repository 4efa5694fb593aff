/*
 * Main screen. It records the installed and stored versions and starts an update check, copies
 * four native strings into preferences and starts a config check, and arms the rate prompt. It
 * then links a ViewPager2 to a TabLayout with five category tabs. Views are fetched through
 * getView, which caches findViewById results.
 */
package com.pridavex.anybillpk;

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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import e.c.d.n.d_2;

import hotchemi.android.rate.AppRate;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.Map;

public final class MainActivity extends AppCompatActivity {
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
		// The theme is set before super.onCreate and setContentView so the inflated layout uses
		// it.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		final Ref.FloatRef onlineVersion = new Ref.FloatRef();
		BillRefStore billRefStore = BillRefStore.INSTANCE;
		onlineVersion.element = BillRefStore.prefs.getFloat("LatestVersion", 0.0F);
		final Ref.FloatRef currentVersion = new Ref.FloatRef();
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw sneakyThrow(e);
		}
		int sdkInt = Build.VERSION.SDK_INT;
		// API 28 and later expose the long version code, while older releases only have
		// versionCode. Either is turned into a float like the stored value, so code 12 becomes
		// 12.0.
		currentVersion.element = sdkInt >= 28 ? (float) packageInfo.getLongVersionCode() : (float) packageInfo.versionCode;
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateCheckCoroutine(this, currentVersion, onlineVersion, null));
		Keys keys = Keys.INSTANCE;
		String url = keys.pitcUrl();
		Intrinsics.checkNotNullParameter(url, "url");
		BillRefStore.editor.putString("ElectPITCUrl", url).apply();
		BillRefStore.editor.putString("partA", keys.sngplUrl1()).apply();
		BillRefStore.editor.putString("partB", keys.sngplUrl2()).apply();
		BillRefStore.editor.putString("partC", keys.ssgcUrl()).apply();
		// apply() updates the in-memory preferences at once, so any read this coroutine makes sees
		// the four strings.
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CheckConfigCoroutine(this, null));
		// monitor() runs before the check below so this launch is taken into account.
		AppRate.with(this).setInstallDays(2).setLaunchTimes(3).setRemindInterval(15).monitor();
		// Shows the rate dialog after 3 launches and 2 days since install.
		AppRate.showRateDialogIfMeetsConditions(this);
		getDelegate().setSupportActionBar((Toolbar) this.getView(R.id.myToolBar));
		ViewPager2 viewPager2 = (ViewPager2) this.getView(R.id.viewPager2);
		Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager2");
		viewPager2.setAdapter(new CategoryPagerAdapter(this));
		ViewPager2 viewPager21 = (ViewPager2) this.getView(R.id.viewPager2);
		Intrinsics.checkNotNullExpressionValue(viewPager21, "viewPager2");
		// Keeps 3 pages on each side alive, so from tab 0 pages 0 to 3 stay created, and from tab
		// 2 all five do.
		viewPager21.setOffscreenPageLimit(3);
		// Both maps are keyed by tab positions 0 to 4, matching the five tabs handed to
		// TabIconBinder.
		Map tabTitles = MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(0), "Electricity"), new Pair(Integer.valueOf(1), "Gas"), new Pair(Integer.valueOf(2), "Water"), new Pair(Integer.valueOf(3), "Internet"), new Pair(Integer.valueOf(4), "Land line")});
		Map tabIcons = MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(0), R.drawable.ic_electricity), new Pair(Integer.valueOf(1), R.drawable.ic_gas), new Pair(Integer.valueOf(2), R.drawable.ic_water), new Pair(Integer.valueOf(3), R.drawable.ic_internet), new Pair(Integer.valueOf(4), R.drawable.ic_landline)});
		TabLayout tabLayout = (TabLayout) this.getView(R.id.tabLayout);
		ViewPager2 viewPager = (ViewPager2) this.getView(R.id.viewPager2);
		new TabLayoutMediator(tabLayout, viewPager, new TabIconBinder(tabTitles, tabIcons)).attach();
	}

	/**
	 * Throws when fbConfigNode is still null. The following throw null only ends the branch.
	 */
	public static final d_2 getFbConfigNode(MainActivity activity) {
		d_2 fbConfigNode = activity.fbConfigNode;
		if (fbConfigNode == null) {
			Intrinsics.throwUninitializedPropertyAccessException("fbConfigNode");
			throw null;
		}
		return fbConfigNode;
	}

	public View getView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		// A null lookup is stored but reads back as null, so a missing id is searched again each
		// time. R.id.viewPager2, requested three times in onCreate, reaches findViewById once.
		View view = (View) this.viewCache.get(id);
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
	 * The first use of the class runs the static block, which loads the library before any native
	 * getter can be called.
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
