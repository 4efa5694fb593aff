/*
 * Robolectric tests of the bill screen. Each test opens it through Host.openBill with a tab index
 * and a card id, then drives it: it submits references, calls the WebView clients by hand, selects
 * menu items or clicks dialog buttons. Preferences go through BillRefStore.prefs, and several
 * tests set flags there before opening, because what the screen shows depends on them at start.
 * PrintablePage replaces the activity's webView field so that printing and PDF export produce a
 * small real file. request and LOOKUP_FAILED build the inputs for the load-error path. Expected
 * portal URLs are built from environment variables, so the assertions compare with whatever the
 * run supplies.
 */
package com.pridavex.anybillpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;

import app.bill.util.AppState;
import app.bill.util.BillRefStore;
import app.bill.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BillScreenTest {
    /**
     * Read once from the environment; if it is unset, string concatenation makes the expected URL
     * start with "null".
     */
    private static final String PITC = System.getenv("KEY_PITC_URL");
    /**
     * Tests seed this store before opening a screen and read what the screen saved afterwards.
     */
    private final SharedPreferences prefs = BillRefStore.prefs;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so the providers are installed again
        // for every test.
        Host.installProviders();
    }

    private static String field(BillDisplayActivity bill) {
        return ((AutoCompleteTextView) bill.findViewById(R.id.refNoEt)).getText().toString();
    }

    private static CharSequence error(BillDisplayActivity bill) {
        return ((AutoCompleteTextView) bill.findViewById(R.id.refNoEt)).getError();
    }

    private static MenuItem menuItem(BillDisplayActivity bill, int id) throws InterruptedException {
        Host.idleUntil(() -> true);
        // findItem returns null when the menu lacks the item; the tests use that to show a missing
        // print or share entry.
        return ((Toolbar) bill.findViewById(R.id.myToolBar)).getMenu().findItem(id);
    }

    private static String today() {
        // The exported file names checked below begin with this day string, in the default locale.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());
    }

    private static void grantStorage() {
        // Granted on the application's shadow, which the permission checks consult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A page whose print document is a small PDF; it notes when it is asked for one. */
    private static final class PrintablePage extends WebView {
        /**
         * The job names passed to createPrintDocumentAdapter, in call order.
         */
        final List<String> printed = new ArrayList<>();

        PrintablePage(Context context) {
            super(context);
        }

        @Override
        public PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            printed.add(name);
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes attributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                    // Layout finishes at once, inside the same call, so the export carries on
                    // without waiting on the looper.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
                    // Writes only a PDF header, which is enough for a non-empty file; any write
                    // error goes to onWriteFailed and onWriteFinished is then skipped.
                    try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        out.write("%PDF-1.4\n".getBytes());
                    } catch (Exception e) {
                        callback.onWriteFailed(e.toString());
                        return;
                    }
                    callback.onWriteFinished(pages);
                }
            };
        }
    }

    private static PrintablePage printablePage(BillDisplayActivity bill) {
        PrintablePage page = new PrintablePage(bill);
        // Set by reflection on the activity's private field so that menu actions use this page;
        // the page is not added to the layout.
        ReflectionHelpers.setField(bill, "webView", page);
        return page;
    }

    /** A failed request, for the page itself or, if not, for one of its images or scripts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // The proxy answers getUrl with a fixed address, isForMainFrame with mainFrame, every
        // other boolean method with false and all other methods with null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://portal.example/bill")
                        : method.getReturnType() == boolean.class ? (Boolean) (mainFrame && method.getName().equals("isForMainFrame")) : null);
    }

    /**
     * The code and text a WebView reports when a host name cannot be resolved.
     */
    private static final WebResourceError LOOKUP_FAILED = new WebResourceError() {
        @Override
        public int getErrorCode() {
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        @Override
        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    };

    // The bill loads; the reference is kept per company and shown next time.
    @Test
    public void electricityReferenceLoadsBillAndIsKeptPerCompany() throws Exception {
        String ref = "01141234567890";
        // The URL Host.submit returns must be the prefix followed by the unchanged reference, and
        // the reference is saved under this company's key.
        assertEquals(PITC + ref, Host.submit(Host.openBill(0, R.id.electIescoCard), ref));
        assertEquals(ref, prefs.getString("IESCO_REF_NO", null));
        // Another electricity card does not show it, so the saved reference is kept per company,
        // and the first card shows it again.
        assertFalse(ref.equals(field(Host.openBill(0, R.id.electGepcoCard))));
        assertEquals(ref, field(Host.openBill(0, R.id.electIescoCard)));
    }

    // Reference checks: too short, or digits 2-3 of another company.
    @Test
    public void electricityReferenceChecks() throws Exception {
        BillDisplayActivity bill = Host.openBill(0, R.id.electFescoCard);
        String before = shadowOf(Host.webView(bill)).getLastLoadedUrl();
        // Thirteen digits fail the length check before any company check is made.
        Host.submit(bill, "0113123456789");
        assertEquals("Ref # must be 14-digits long", error(bill));
        // Fourteen digits with 14 in positions 2-3 are rejected, while 13 there is accepted below,
        // so 13 is what this card expects.
        Host.submit(bill, "01141234567890");
        assertEquals("Invalid Reference Number", error(bill));
        // Neither rejected submission loaded anything: the last URL is still the one from opening.
        assertEquals(before, shadowOf(Host.webView(bill)).getLastLoadedUrl());
        assertEquals(PITC + "01131234567890", Host.submit(bill, "01131234567890"));
    }

    // Submitted references are offered newest first, five at most, without repeats.
    @Test
    public void suggestionsKeepFiveNewestFirst() throws Exception {
        BillDisplayActivity bill = Host.openBill(0, R.id.electMepcoCard);
        // Six-digit values are far below the fourteen-digit check, yet they still reach the list,
        // so suggestions are saved whatever that check decides.
        for (int i = 1; i <= 6; i++) {
            Host.submit(bill, "10000" + i);
        }
        // Resubmitting 100004 leaves the order 100006 to 100002 unchanged: a repeat is neither
        // added again nor moved to the front, and 100001 dropped off at the sixth entry.
        Host.submit(bill, "100004");
        assertEquals(List.of("100006", "100005", "100004", "100003", "100002"),
                new PrefsHelper(bill).getListString("suggestions_array"));
    }

    // GET mode builds the bill URL from the account number.
    @Test
    public void gasLookupInGetMode() throws Exception {
        // Committed synchronously before openBill, because the URLs expected below depend on these
        // flags.
        prefs.edit().putBoolean("sngplGetReqEnableStatus", true).putBoolean("ssgcGetReqEnableStatus", true).commit();
        BillDisplayActivity sngpl = Host.openBill(1, R.id.gasSngplCard);
        // Portal base, the first environment part, the 11-digit number, then the second
        // environment part.
        assertEquals(sngpl.getString(R.string.sngpl_online_bill_url) + System.getenv("KEY_SNGPL_URL1") + "12345678901"
                + System.getenv("KEY_SNGPL_URL2"), Host.submit(sngpl, "12345678901"));
        BillDisplayActivity ssgc = Host.openBill(1, R.id.gasSsgcCard);
        assertEquals(ssgc.getString(R.string.ssgc_online_bill_url) + System.getenv("KEY_SSGC_URL") + "1234567890",
                Host.submit(ssgc, "1234567890"));
    }

    // Gas without GET mode: the portal's pages; short numbers load nothing.
    @Test
    public void gasLookupWithoutGetModeAndLengthChecks() throws Exception {
        // Both flags off: the number no longer appears in the URL.
        prefs.edit().putBoolean("sngplGetReqEnableStatus", false).putBoolean("ssgcGetReqEnableStatus", false).commit();
        BillDisplayActivity sngpl = Host.openBill(1, R.id.gasSngplCard);
        Host.submit(sngpl, "1234567890");
        assertEquals("Ref # must be 11-digits long", error(sngpl));
        // A valid number loads a fixed login path under the portal base.
        assertEquals(sngpl.getString(R.string.sngpl_online_bill_url) + "/web/login.jsp?mdids=85", Host.submit(sngpl, "12345678901"));
        BillDisplayActivity ssgc = Host.openBill(1, R.id.gasSsgcCard);
        // Ten digits pass here and only the bare portal base loads.
        assertEquals(ssgc.getString(R.string.ssgc_online_bill_url), Host.submit(ssgc, "1234567890"));
    }

    // No search bar, and no print or share menu there.
    @Test
    public void internetPageLoadsWithoutSearchBar() throws Exception {
        BillDisplayActivity bill = Host.openBill(3, R.id.netWateenCard);
        // The search bar's container is GONE, so nothing can be submitted; the page itself loads
        // as the screen opens.
        assertEquals(View.GONE, bill.findViewById(R.id.billSearchLayout).getVisibility());
        assertEquals(bill.getString(R.string.wateen_online_bill_url), shadowOf(Host.webView(bill)).getLastLoadedUrl());
        assertNull(menuItem(bill, R.id.btnPrintBill));
    }

    // LESCO's form gets batch, sub-division and reference, and one submit per tap.
    @Test
    public void lescoPortalFormIsFilledAndSubmittedOncePerTap() throws Exception {
        BillDisplayActivity bill = Host.openBill(0, R.id.electLescoCard);
        // From the script asserted below, 00111234567890 is split by position: digits 1-2 "00" are
        // the batch, 3-7 "11123" the sub-division and 8-14 "4567890" the reference.
        String url = Host.submit(bill, "00111234567890");
        assertEquals(bill.getString(R.string.lesco_online_bill_url), url);
        assertNull(menuItem(bill, R.id.btnShare));
        WebView web = Host.webView(bill);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads no pages, so the page-finished callback is called by hand
        // with the submitted URL.
        client.onPageFinished(web, url);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script.contains("elements['txtBatchNo'].value='00'"));
        assertTrue(script.contains("elements['txtSubDiv'].value='11123'"));
        assertTrue(script.contains("elements['txtRefNo'].value='4567890'"));
        assertTrue(script.endsWith("elements['btnViewBill'].click();})();"));
        // A second finish evaluates no new script: the last one is still the very same String
        // object, so the form is sent once per submit.
        client.onPageFinished(web, url);
        assertSame(script, shadowOf(web).getLastEvaluatedJavascript());
    }

    // Form fill elsewhere: SSGC without GET mode fills its one field; SNGPL in GET mode is left alone.
    @Test
    public void formFillFollowsGetMode() throws Exception {
        prefs.edit().putBoolean("sngplGetReqEnableStatus", true).putBoolean("ssgcGetReqEnableStatus", false).commit();
        BillDisplayActivity ssgc = Host.openBill(1, R.id.gasSsgcCard);
        WebView web = Host.webView(ssgc);
        // The flags make this screen fill its form by script while the other screen below does
        // not.
        shadowOf(web).getWebViewClient().onPageFinished(web, Host.submit(ssgc, "1234567890"));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script.contains("document.getElementById('b').value='1234567890';"));
        assertTrue(script.endsWith("document.querySelector(\"div > form > p > input[type='submit']\").click();})();"));
        BillDisplayActivity sngpl = Host.openBill(1, R.id.gasSngplCard);
        WebView sngplWeb = Host.webView(sngpl);
        shadowOf(sngplWeb).getWebViewClient().onPageFinished(sngplWeb, Host.submit(sngpl, "12345678901"));
        // Null: no script at all was evaluated on this page.
        assertNull(shadowOf(sngplWeb).getLastEvaluatedJavascript());
    }

    // A failed electricity page becomes the bundled error page; a gas page, or an electricity
    // page where only an image or script failed, stays.
    @Test
    public void failedElectricityPageShowsErrorPage() throws Exception {
        BillDisplayActivity gas = Host.openBill(1, R.id.gasSsgcCard);
        WebView gasWeb = Host.webView(gas);
        String before = shadowOf(gasWeb).getLastLoadedUrl();
        // A main-frame lookup failure on the gas screen leaves the last loaded URL unchanged.
        shadowOf(gasWeb).getWebViewClient().onReceivedError(gasWeb, request(true), LOOKUP_FAILED);
        assertEquals(before, shadowOf(gasWeb).getLastLoadedUrl());
        BillDisplayActivity bill = Host.openBill(0, R.id.electIescoCard);
        WebView web = Host.webView(bill);
        String page = Host.submit(bill, "01141234567890");
        // On the electricity screen, a failure with request(false) also keeps the page.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), LOOKUP_FAILED);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), LOOKUP_FAILED);
        // Only a main-frame failure on an electricity screen switches to the bundled asset.
        assertEquals("file:///android_asset/error_page/error.html", shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is absent, so this proves it is packaged with the app.
        assertNotNull(bill.getAssets().open("error_page/error.html"));
    }

    @Test
    public void printSendsPageAndDisablesItemForEightSeconds() throws Exception {
        BillDisplayActivity bill = Host.openBill(0, R.id.electHescoCard);
        PrintablePage page = printablePage(bill);
        MenuItem print = menuItem(bill, R.id.btnPrintBill);
        // Printing asks the page once for a document named Bill and disables the item.
        bill.onOptionsItemSelected(print);
        assertEquals(List.of("Bill"), page.printed);
        assertFalse(print.isEnabled());
        // Still disabled after 7 s and enabled after 2 s more (9 s in all), so the item comes back
        // between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(print.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(print.isEnabled());
    }

    // PDF: exported to the app's files, then "File Exported", then shared.
    @Test
    public void shareAsPdf() throws Exception {
        grantStorage();
        BillDisplayActivity bill = Host.openBill(0, R.id.electSepcoCard);
        printablePage(bill);
        bill.onOptionsItemSelected(menuItem(bill, R.id.btnShare));
        // Item 0 of the share choice is PDF; because PrintablePage calls back at once, export
        // finishes within this click.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog exported = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("File Exported", shadowOf(exported).getTitle().toString());
        // Under the app's external files dir: category, then company, then PDF, with the file
        // named by today's date plus _bill.pdf.
        File pdf = new File(bill.getExternalFilesDir("AnyBill(Pk)/ELECTRICITY/SEPCO/PDF/"), today() + "_bill.pdf");
        assertTrue(pdf.length() > 0);
        // The positive button of the exported dialog leads to the share chooser, which is checked
        // after the looper idles.
        exported.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(bill).getNextStartedActivity().getAction());
    }

    // Image: saved as JPEG, then the share chooser.
    @Test
    public void shareAsImage() throws Exception {
        grantStorage();
        BillDisplayActivity bill = Host.openBill(0, R.id.electQescoCard);
        bill.onOptionsItemSelected(menuItem(bill, R.id.btnShare));
        // Item 1 saves a JPEG in the Image folder under the same category and company path.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File folder = bill.getExternalFilesDir("AnyBill(Pk)/ELECTRICITY/QESCO/Image/");
        assertTrue(new File(folder, today() + "_bill.jpg").exists());
        // The chooser is read from the application's record of started activities.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    // Storage permission first, then the confirmation, then the download service.
    @Test
    public void downloadAsksPermissionConfirmsAndQueues() throws Exception {
        BillDisplayActivity bill = Host.openBill(0, R.id.electTescoCard);
        String url = "http://127.0.0.1:8765/bill.pdf";
        CookieManager.getInstance().setCookie(url, "session=1");
        // Without storage permission the first attempt only asks for it; no confirmation is
        // expected yet.
        shadowOf(Host.webView(bill)).getDownloadListener().onDownloadStart(url, "PageAgent", "", "application/pdf", 10);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(bill).getLastRequestedPermission().requestedPermissions[0]);
        grantStorage();
        // The same download again, now with permission, brings up the confirmation.
        shadowOf(Host.webView(bill)).getDownloadListener().onDownloadStart(url, "PageAgent", "", "application/pdf", 10);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Download Bill", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil(() -> true);
        DownloadManager downloads = (DownloadManager) bill.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request queued = shadowOf(downloads).getRequest(0);
        // The cookie stored for the URL and the page's user agent become the request headers, in
        // that order.
        assertEquals(List.of(Pair.create("cookie", "session=1"), Pair.create("User-Agent", "PageAgent")),
                shadowOf(queued).getRequestHeaders());
        assertEquals("application/pdf", shadowOf(queued).getMimeType().toString());
    }

    @Test
    public void newWindowOpensInDialog() throws Exception {
        BillDisplayActivity bill = Host.openBill(0, R.id.electIescoCard);
        WebView web = Host.webView(bill);
        // A transport for this page, carried in a message as a WebView does when a page opens a
        // new window.
        WebView.WebViewTransport transport = web.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // The callback accepts the window and places a new WebView in the transport; a dialog
        // shows it.
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, message));
        assertNotNull(transport.getWebView());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SHARE", popup.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("PRINT", popup.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The neutral button closes the popup dialog.
        popup.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertFalse(popup.isShowing());
    }

    // Clicks are counted; past three the banner hides; with ads off the banner area is gone.
    @Test
    public void adBannerCountsClicksAndHides() throws Exception {
        // Today's date in the default format, so the screen takes the stored count as today's and
        // keeps it.
        String today = DateFormat.getDateInstance().format(new Date());
        // Three clicks so far: the banner still shows.
        prefs.edit().putBoolean("spAdStatus", true).putString("spCurDate", today).putInt("AdClickCounter", 3).commit();
        BillDisplayActivity bill = Host.openBill(0, R.id.electIescoCard);
        View ad = bill.findViewById(R.id.webViewAdView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // The fourth click is saved at once, and a screen opened afterwards hides the banner, so
        // only counts above three hide it.
        assertEquals(4, prefs.getInt("AdClickCounter", 0));
        assertEquals(View.GONE, Host.openBill(0, R.id.electIescoCard).findViewById(R.id.webViewAdView).getVisibility());
        prefs.edit().putBoolean("spAdStatus", false).commit();
        // With ads off the whole wrapper is GONE, not just the banner.
        assertEquals(View.GONE, Host.openBill(0, R.id.electIescoCard).findViewById(R.id.webViewAdWrapper).getVisibility());
    }

    // Ad clicks across days: a new day starts the count again.
    @Test
    public void adClickCountResetsOnNewDay() throws Exception {
        // A stored date that is not today resets the count from 9 to 0, stores today and leaves
        // the banner visible.
        prefs.edit().putBoolean("spAdStatus", true).putString("spCurDate", "yesterday").putInt("AdClickCounter", 9).commit();
        BillDisplayActivity bill = Host.openBill(0, R.id.electIescoCard);
        assertEquals(0, prefs.getInt("AdClickCounter", -1));
        assertEquals(DateFormat.getDateInstance().format(new Date()), prefs.getString("spCurDate", null));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.webViewAdView).getVisibility());
    }

    // Back walks history until a bill is fetched; up closes; request 101 answers with a toast.
    @Test
    public void navigation() throws Exception {
        // The flag is static and may stay set by an earlier test in the same process.
        AppState.billFetched = false; // a new process starts with no bill fetched
        BillDisplayActivity bill = Host.openBill(0, R.id.electIescoCard);
        WebView web = Host.webView(bill);
        // With history available, back goes one page back and the screen stays open.
        shadowOf(web).setCanGoBack(true);
        bill.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(bill.isFinishing());
        // After a main-frame load error, back finishes the screen even though history remains.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), LOOKUP_FAILED);
        bill.onBackPressed();
        assertTrue(bill.isFinishing());
        BillDisplayActivity other = Host.openBill(0, R.id.electIescoCard);
        // Request code 101 answers a denial and then a grant with matching toasts.
        other.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        other.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        other.onSupportNavigateUp();
        assertTrue(other.isFinishing());
    }
}
