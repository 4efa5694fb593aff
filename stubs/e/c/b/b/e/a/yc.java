/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the SDK's one-time setup step, which here has nothing to set up. */
package e.c.b.b.e.a;

import android.content.Context;

public final class yc {
    public static yc a;

    public void a(Context context, String appId) {
    }
}
