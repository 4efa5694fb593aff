/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the SDK's initialization manager, as SplashScreenActivity's inlined block drives it. No ads. */
package e.c.b.b.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public final class q1 {
    private static q1 instance;
    public final Object c = new Object();
    public boolean e_3;
    public boolean f;
    public final List<e.c.b.b.a.v.c_2> b = new ArrayList<>();
    public Service d;
    public final Object g = new Object();
    public o1 h;

    public static synchronized q1 a() {
        if (instance == null) {
            instance = new q1();
        }
        return instance;
    }

    public void d(Context context) {
        if (d == null) {
            d = new Service();
        }
    }

    public String b() {
        return d.b();
    }

    public e.c.b.b.a.v.b_2 c() {
        return new e.c.b.b.a.v.b_2();
    }

    /** The SDK's service object: it takes the setup calls and answers nothing. */
    public static final class Service {
        public void e1(p1 listener) {
        }

        public void S0(cd adapterCreator) {
        }

        public void U1(String appId, IObjectWrapper wrapper) throws RemoteException {
        }

        public String b() {
            return "stand-in-1";
        }
    }
}
