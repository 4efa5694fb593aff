/*
 * Robolectric tests of the main screen's category tabs. Each test launches the main activity, taps
 * a card through Host.tap with a tab index and a card id, then checks the resulting Intent and the
 * static AppState fields the tap left. The ids used show tab 0 holds electricity cards, 1 gas, 2
 * water, 3 internet and 4 landline. A card leads either to BillDisplayActivity, sometimes with a
 * Url extra, or to an ACTION_VIEW intent for a browser.
 */
package com.pridavex.anybillpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.bill.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryPagesTest {
    @Before
    public void setUp() {
        Host.installProviders();
    }

    // IESCO to TESCO open the bill screen, LESCO with its portal, K-Electric in the browser.
    @Test
    public void electricityCards() throws Exception {
        MainActivity main = Host.launchMain();
        // AppState is read right after each tap, so every assertion sees the values that tap set.
        Intent iesco = Host.tap(main, 0, R.id.electIescoCard);
        assertEquals(BillDisplayActivity.class.getName(), iesco.getComponent().getClassName());
        assertEquals("IESCO", AppState.categoryName);
        assertEquals("ELECTRICITY", AppState.category);
        Intent lesco = Host.tap(main, 0, R.id.electLescoCard);
        // This card passes its portal as the Url extra and clears the responsive flag.
        assertEquals(main.getString(R.string.lesco_online_bill_url), lesco.getStringExtra("Url"));
        assertFalse(AppState.responsive);
        Intent kElectric = Host.tap(main, 0, R.id.electKElectricCard);
        // This card leaves the app: the portal URL is the view intent's data.
        assertEquals(Intent.ACTION_VIEW, kElectric.getAction());
        assertEquals(main.getString(R.string.k_electric_online_bill_url), kElectric.getDataString());
    }

    @Test
    public void gasCardsOpenBillScreenWithPortalUrl() throws Exception {
        MainActivity main = Host.launchMain();
        assertEquals(main.getString(R.string.sngpl_online_bill_url), Host.tap(main, 1, R.id.gasSngplCard).getStringExtra("Url"));
        assertEquals("SNGPL", AppState.categoryName);
        assertEquals(main.getString(R.string.ssgc_online_bill_url), Host.tap(main, 1, R.id.gasSsgcCard).getStringExtra("Url"));
        assertEquals("SSGC", AppState.categoryName);
    }

    // A water card opens its page in the browser; with no browser, a toast.
    @Test
    public void waterCardsOpenBrowser() throws Exception {
        MainActivity main = Host.launchMain();
        Intent view = Host.tap(main, 2, R.id.waterKwsbCard);
        assertEquals(main.getString(R.string.kwsb_online_bill_url), view.getDataString());
        // From here, starting an activity that no installed app handles fails, and the app answers
        // that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.tap(main, 2, R.id.waterWsspPeshawarCard);
        assertEquals("No browser app found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void internetCardOpensProviderPage() throws Exception {
        MainActivity main = Host.launchMain();
        Intent intent = Host.tap(main, 3, R.id.netStormFiberCard);
        assertEquals(BillDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("INTERNET", AppState.category);
        // For internet cards the tap leaves the provider's page URL in AppState.lastError.
        assertEquals(main.getString(R.string.storm_fiber_online_bill_url), AppState.lastError);
    }

    @Test
    public void landlineCardOpensPtclPage() throws Exception {
        MainActivity main = Host.launchMain();
        Intent intent = Host.tap(main, 4, R.id.landlinePTCLCard);
        assertEquals(BillDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("LANDLINE", AppState.category);
        // The landline card leaves its page URL in the same field.
        assertEquals(main.getString(R.string.ptcl_landline_online_bill_url), AppState.lastError);
    }
}
