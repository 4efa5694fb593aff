/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): the error a value listener gets when a read fails. */
package e.c.d.n;

public final class b_2 {
    public final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
