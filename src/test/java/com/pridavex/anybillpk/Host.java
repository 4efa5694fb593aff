package com.pridavex.anybillpk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpServer;

import e.c.d.n.LocalDatabaseServer;

import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import hotchemi.android.rate.AppRate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The host's part that Robolectric leaves to the tests: providers, the local database server. */
public final class Host {
    public static final int PORT = 8765;
    private static HttpServer server;

    /**
     * Installs firebase-common's provider, as the system does before the first activity, and
     * drops what libraries keep statically from an earlier test's app, which a new process would
     * not have: android-rate's singleton and FileProvider's paths.
     */
    public static void installProviders() {
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.pridavex.anybillpk.firebaseinitprovider");
    }

    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = LocalDatabaseServer.start(PORT, Paths.get("stubs/database.json"));
        }
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts the main screen; with the server down, waits for its offline notice. */
    public static MainActivity launchMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (server == null) {
            idleUntil(() -> {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && "No Internet Connection".equals(shadowOf(dialog).getTitle().toString());
            });
        }
        return main;
    }

    /** Taps a card on a category page of the main screen; returns the intent it started. */
    public static Intent tap(MainActivity main, int page, int cardId) throws InterruptedException {
        ((ViewPager2) main.findViewById(R.id.viewPager2)).setCurrentItem(page, false);
        idleUntil(() -> main.findViewById(cardId) != null);
        main.findViewById(cardId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the bill screen the way a tap on the card does. */
    public static BillDisplayActivity openBill(int page, int cardId) throws InterruptedException {
        return Robolectric.buildActivity(BillDisplayActivity.class, tap(launchMain(), page, cardId)).setup().get();
    }

    /** Types a reference and taps the submit button; returns the URL the page then loads. */
    public static String submit(BillDisplayActivity bill, String reference) {
        ((AutoCompleteTextView) bill.findViewById(R.id.refNoEt)).setText(reference);
        bill.findViewById(R.id.btnSubmitRefNo).performClick();
        return shadowOf(webView(bill)).getLastLoadedUrl();
    }

    public static WebView webView(BillDisplayActivity bill) {
        return BillDisplayActivity.getWebView(bill);
    }

    /** Runs the main looper until the condition holds; background work posts to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
