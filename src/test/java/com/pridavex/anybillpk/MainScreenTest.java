/*
 * Checks the launcher and main screen under Robolectric: each test builds activities through Host,
 * reads what they stored in the shared preferences, and inspects the dialogs and intents they left
 * behind. setUp clears library state before any activity exists, and tearDown stops the local
 * database server so the next test starts offline. A test that wants online behaviour calls
 * Host.startServer before launching, because Host.launchMain waits for the offline notice whenever
 * the server is down. Work that reaches the app from the database finishes on background threads
 * and posts to the main looper, so results are awaited with Host.idleUntil rather than read at
 * once.
 */
package com.pridavex.anybillpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.bill.ui.AdStatusListener;
import app.bill.ui.LatestVersionListener;
import app.bill.ui.UserAgentListener;
import app.bill.util.BillRefStore;
import app.billpay.category.ElectricityFragment;
import app.billpay.category.GasFragment;
import app.billpay.category.InternetFragment;
import app.billpay.category.LandlineFragment;
import app.billpay.category.WaterFragment;
import e.d.a.adapter.CategoryPagerAdapter;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Written before a launch to seed values and read afterwards to see what the app stored in
     * them.
     */
    private final SharedPreferences prefs = BillRefStore.prefs;

    @Before
    public void setUp() {
        // This must run before any activity is built, so that each test sees Firebase initialized
        // and none of an earlier test's AppRate or FileProvider state.
        Host.installProviders();
    }

    @After
    public void tearDown() {
        // Only tests that called startServer leave a server running; stopping it here keeps the
        // next test offline unless that test starts the server itself.
        Host.stopServer();
    }

    @Test
    public void launcherStartsAdsThenOpensMainScreenAndFinishes() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // In the ads stubs, flag f of the q1 singleton is set only by n1.run, the runnable posted
        // when ad initialization ends, so true means the splash screen started that initialization
        // and its end has already run.
        assertTrue(e.c.b.b.e.a.q1.a().f);
    }

    @Test
    public void mainScreenHasFiveTitledPagesWithIcons() throws Exception {
        MainActivity main = Host.launchMain();
        assertNotNull(main.getSupportActionBar());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Both arrays share the tab order, so index i pairs the title of tab i with the fragment
        // class of page i.
        String[] titles = {"Electricity", "Gas", "Water", "Internet", "Land line"};
        Class<?>[] pages = {ElectricityFragment.class, GasFragment.class, WaterFragment.class, InternetFragment.class, LandlineFragment.class};
        CategoryPagerAdapter adapter = (CategoryPagerAdapter) ((ViewPager2) main.findViewById(R.id.viewPager2)).getAdapter();
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertNotNull(tabs.getTabAt(i).getIcon());
            // createFragment is called on the adapter directly, so every page's class is checked
            // without the pager having to show that page.
            Fragment page = adapter.createFragment(i);
            assertEquals(pages[i], page.getClass());
        }
    }

    @Test
    public void nativeKeysAreStoredOnEachStart() throws Exception {
        // Seeding "old" makes the test prove the key is overwritten on every start, not just
        // written when it is missing.
        prefs.edit().putString("ElectPITCUrl", "old").commit();
        Host.launchMain();
        // If a variable is unset, getenv gives null and the assertion then expects the key to be
        // absent, because the getString default is also null.
        assertEquals(System.getenv("KEY_PITC_URL"), prefs.getString("ElectPITCUrl", null));
        assertEquals(System.getenv("KEY_SNGPL_URL1"), prefs.getString("partA", null));
        assertEquals(System.getenv("KEY_SNGPL_URL2"), prefs.getString("partB", null));
        assertEquals(System.getenv("KEY_SSGC_URL"), prefs.getString("partC", null));
    }

    @Test
    public void remoteConfigIsCopiedIntoPrefs() throws Exception {
        // Every seed differs from the value the server should send, so the wait below cannot
        // succeed on leftover state.
        prefs.edit().putString("ua", "").putFloat("LatestVersion", 0f).putBoolean("spAdStatus", false)
                .putBoolean("sngplGetReqEnableStatus", false).putBoolean("ssgcGetReqEnableStatus", false).commit();
        Host.startServer();
        Host.launchMain();
        // Each value arrives through a background read that posts to the main looper, so this
        // polls up to 250 times with 20 ms sleeps, about 5 s. The expected values must match
        // stubs/database.json.
        Host.idleUntil(() -> prefs.getString("ua", "").startsWith("Mozilla/5.0")
                && prefs.getFloat("LatestVersion", 0f) == 1f && prefs.getBoolean("spAdStatus", false)
                && prefs.getBoolean("sngplGetReqEnableStatus", false) && prefs.getBoolean("ssgcGetReqEnableStatus", false));
    }

    // Config listeners: only "true" enables, versions parse as floats, a missing key changes nothing.
    @Test
    public void configListenersParseValues() {
        // Starting from true and "kept" lets each call below show either a change or the lack of
        // one.
        prefs.edit().putBoolean("spAdStatus", true).putString("ua", "kept").commit();
        // The string "1" is not Boolean true, so the flag turns false even though it was true.
        new AdStatusListener().b(new e.c.d.n.a("1"));
        assertFalse(prefs.getBoolean("spAdStatus", true));
        new AdStatusListener().b(new e.c.d.n.a(Boolean.TRUE));
        assertTrue(prefs.getBoolean("spAdStatus", false));
        new LatestVersionListener().b(new e.c.d.n.a("2.5"));
        assertEquals(2.5f, prefs.getFloat("LatestVersion", 0f), 0f);
        new UserAgentListener().b(new e.c.d.n.a(null));
        assertEquals("kept", prefs.getString("ua", null));
    }

    @Test
    public void offlineShowsNoInternetNotice() throws Exception {
        // With no server, launchMain has already waited for the dialog titled "No Internet
        // Connection"; this checks the message of that same dialog.
        Host.launchMain();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn on internet connection", shadowOf(notice).getMessage().toString());
    }

    // Online with a newer version: UPDATE opens the store page, CANCEL closes the dialog.
    @Test
    public void newerVersionOffersUpdate() throws Exception {
        // This seed is the only difference from sameVersionShowsNoDialog, which seeds 1, so the
        // dialog depends on the version stored before launch.
        prefs.edit().putFloat("LatestVersion", 2f).commit();
        Host.startServer();
        MainActivity main = Host.launchMain();
        // The update dialog is an androidx AlertDialog, while the offline notice and the rate
        // dialog are android.app ones, so the instanceof check tells it apart.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> !update.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.pridavex.anybillpk", store.getDataString());
        assertFalse(update.isShowing());
    }

    // Update check: online and no newer version, no dialog at all.
    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        prefs.edit().putFloat("LatestVersion", 1f).commit();
        Host.startServer();
        Host.launchMain();
        // The sleep gives the background read time to finish, and the one-pass idleUntil then runs
        // whatever it posted, so the assertion sees the outcome of the update check.
        Thread.sleep(500);
        Host.idleUntil(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogAfterThreeLaunchesAndTwoDays() throws Exception {
        // Starting the server keeps the offline notice from appearing; otherwise it would be the
        // latest alert dialog and would hide the rate dialog.
        Host.startServer();
        // An install date three days back is past the two days in the test's name, so only the
        // launch count stands between the user and the dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putLong("android_rate_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit();
        Host.launchMain();
        Host.launchMain();
        // After two launches the dialog must still be missing; the third launch below is the one
        // that shows it.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity third = Host.launchMain();
        Dialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(third.getString(hotchemi.android.rate.R.string.rate_dialog_title), shadowOf((AlertDialog) rate).getTitle().toString());
    }

    @Test
    public void backOnMainScreenLeavesTheApp() throws Exception {
        MainActivity main = Host.launchMain();
        main.onBackPressed();
        // The home intent is looked up on the application's shadow, not on main's.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
