/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): the database: its root URL, the executor its reads run on, and its repo. */
package e.c.d.n;

import java.util.concurrent.Executor;

public final class f_2 {
    public final String a;
    public final Executor b;
    public e.c.d.n.n.w c;

    public f_2(String rootUrl, Executor reads) {
        this.a = rootUrl;
        this.b = reads;
    }
}
