/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): the value listener: b() with the snapshot, a() when the read failed. */
package e.c.d.n;

public interface j {
    void b(a snapshot);

    void a(b_2 error);
}
