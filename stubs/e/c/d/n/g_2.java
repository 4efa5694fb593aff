/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): the database component that FirebaseApp hands out; one database per URL. */
package e.c.d.n;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class g_2 {
    private final FirebaseApp app;
    private final Map<String, f_2> databases = new HashMap<>();
    private final Executor reads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "database-read");
        thread.setDaemon(true);
        return thread;
    });

    public g_2(FirebaseApp app) {
        this.app = app;
    }

    public synchronized f_2 a(String rootUrl) {
        f_2 database = databases.get(rootUrl);
        if (database == null) {
            database = new f_2(rootUrl, reads);
            databases.put(rootUrl, database);
        }
        return database;
    }
}
