/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the SDK's flags; c3 names the flag that turns initialization off. */
package e.c.b.b.e.a;

import android.content.Context;

public final class c3 {
    public static final Object c3 = new Object();

    public static void a(Context context) {
    }
}
