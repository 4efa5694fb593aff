/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * posted to the main thread, it ends initialization and tells the listener. */
package e.c.b.b.e.a;

import e.c.b.b.a.v.c_2;

public final class n1 implements Runnable {
    private final q1 manager;
    private final c_2 listener;

    public n1(q1 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        synchronized (manager.c) {
            manager.e_3 = false;
            manager.f = true;
            manager.b.remove(listener);
        }
        listener.a(manager.c());
    }
}
