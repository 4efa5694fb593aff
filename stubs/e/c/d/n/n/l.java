/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): a path in the database, its keys joined by "/". */
package e.c.d.n.n;

public final class l {
    private final String path;

    public l(String path) {
        this.path = path;
    }

    public boolean isEmpty() {
        return path.isEmpty();
    }

    public l child(String key) {
        return new l(isEmpty() ? key : path + "/" + key);
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
