/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): a database URL parsed into its root (repo info) and its path. */
package e.c.d.n.n.w0;

import e.c.d.n.n.l;

public final class f_2 {
    public final String a;
    public final l b;

    public f_2(String rootUrl, l path) {
        this.a = rootUrl;
        this.b = path;
    }
}
