/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): a reference to a path of the database. */
package e.c.d.n;

import e.c.d.n.n.l;
import e.c.d.n.n.w;

public final class d_2 {
    private final w repo;
    private final l path;

    public d_2(w repo, l path) {
        this.repo = repo;
        this.path = path;
    }

    public d_2 b(String child) {
        e.c.d.n.n.w0.k.b(child);
        return new d_2(repo, path.child(child));
    }

    /** Reads the value once and hands it to the listener on the main thread. */
    public void a(j listener) {
        repo.read(path, listener);
    }
}
