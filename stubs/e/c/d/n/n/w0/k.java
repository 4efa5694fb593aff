/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): checks a path for the characters database keys may not hold. */
package e.c.d.n.n.w0;

import e.c.d.n.c_2;

public final class k {
    public static void b(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new c_2("Invalid Firebase Database path: " + path + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
