/*
 * Each call to a() takes the Context from the container, passes it to b.a to get a value, and
 * returns a new a built from the fixed name and that value.
 */
package e.c.d.v;

import android.content.Context;

import e.c.d.l.e0;

public final class f_2 implements e.c.d.l.g_2 {
    public final String a;
    public final g_2 b;

    @Override
    public Object a(e.c.d.l.e_2 container) {
        String name = a;
        String value = b.a((Context) ((e0) container).a(Context.class));
        return new a(name, value);
    }

    public f_2(String name, g_2 provider) {
        a = name;
        this.b = provider;
    }
}
