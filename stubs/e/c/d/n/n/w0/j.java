/* Stand-in for the Firebase Realtime Database client (firebase-database is not served, and its server
 * can not be had here): parses a database URL. */
package e.c.d.n.n.w0;

import android.net.Uri;

import e.c.d.n.c_2;
import e.c.d.n.n.l;

public final class j {
    public static f_2 c(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            throw new c_2("Invalid Firebase Database url specified: " + url);
        }
        String root = uri.getScheme() + "://" + uri.getEncodedAuthority();
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        return new f_2(root, new l(path));
    }
}
