package com.pridavex.anybillpk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.sun.net.httpserver.HttpServer;

import e.c.d.n.LocalDatabaseServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The host's part that Robolectric leaves to the tests: providers, the local database server. */
public final class Host {
    public static final int PORT = 8765;
    private static HttpServer server;

    /** Installs firebase-common's provider, as the system does before the first activity. */
    public static void installProviders() {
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
