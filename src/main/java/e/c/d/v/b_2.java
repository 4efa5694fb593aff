/*
 * Builds a c_2 from the set container.b returns for e_2.class, together with one d_2 shared
 * through d_2.a and created on first use; the factory itself is the static field a.
 */
package e.c.d.v;

import e.c.d.l.e0;

import java.util.Set;

public final class b_2 implements e.c.d.l.g_2 {
    public static final b_2 a = new b_2();

    @Override
    public Object a(e.c.d.l.e_2 container) {
        Set set = ((e0) container).b(e_2.class);
        d_2 registry = d_2.a;
        // lazily creates the shared registry (double-checked locking)
        if (registry == null) {
            synchronized (d_2.class) {
                // Re-reading under the lock lets only one of two racing threads create a d_2;
                // d_2.a being volatile is what this pattern needs.
                registry = d_2.a;
                if (registry == null) {
                    registry = new d_2();
                    d_2.a = registry;
                }
            }
        }
        return new c_2(set, registry);
    }
}
