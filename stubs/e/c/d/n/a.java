/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): a snapshot of the value at a path. */
package e.c.d.n;

public final class a {
    private final Object value;

    public a(Object value) {
        this.value = value;
    }

    /** Whether the path holds a value. */
    public boolean a() {
        return value != null;
    }

    public Object b() {
        return value;
    }
}
