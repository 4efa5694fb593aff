/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the SDK's handler on the main thread. */
package e.c.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public final class qm {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
