/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): the repo, which reads values over the database's REST form: GET <root>/<path>.json. */
package e.c.d.n.n;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import e.c.d.n.b_2;
import e.c.d.n.f_2;
import e.c.d.n.j;

/**
 * Makes one REST GET for each read and posts the parsed value or error to the main thread, whereas
 * Firebase's client talks to its server over a WebSocket.
 */
public final class w {
    private final Executor reads;
    private final String rootUrl;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private w(Executor reads, String rootUrl) {
        this.reads = reads;
        this.rootUrl = rootUrl;
    }

    public static w a(Executor config, String rootUrl, f_2 database) {
        return new w(config, rootUrl);
    }

    public void read(l path, j listener) {
        reads.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(rootUrl + path + ".json").openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + status);
                }
                Object value;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    in.transferTo(body);
                    value = new JSONTokener(body.toString(StandardCharsets.UTF_8.name())).nextValue();
                }
                e.c.d.n.a snapshot = new e.c.d.n.a(value == JSONObject.NULL ? null : value);
                mainThread.post(() -> listener.b(snapshot));
            } catch (Exception e) {
                b_2 error = new b_2(e.toString());
                mainThread.post(() -> listener.a(error));
            }
        });
    }
}
