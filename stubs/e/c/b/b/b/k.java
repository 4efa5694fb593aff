/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the SDK's log calls. */
package e.c.b.b.b;

import android.util.Log;

public final class k {
    public static void b3(String message) {
        Log.w("Ads", message);
    }

    public static void u3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
