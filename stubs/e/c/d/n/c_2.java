/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): the database exception. */
package e.c.d.n;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
