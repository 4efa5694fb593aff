/*
 * Builds space-separated "a/b" text from e_2 entries: a fixed part from the constructor's set,
 * followed, when the shared registry has entries, by a space and the registry's entries formatted
 * the same way. For example, a set with one entry whose a() is x and b() is 1 gives "x/1"; a
 * registry entry with y and 2 then makes "x/1 y/2".
 */
package e.c.d.v;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class c_2 implements h_2 {
    /**
     * Computed once in the constructor; later changes to the passed set do not change it.
     */
    public final String a;
    public final d_2 b;

    @Override
    public String a() {
        d_2 registry = this.b;
        Set set;
        synchronized (registry.b) {
            set = Collections.unmodifiableSet(registry.b);
        }
        // With an empty registry the result is a alone, so an empty constructor set then yields
        // "".
        if (set.isEmpty()) {
            return a;
        }
        StringBuilder builder = new StringBuilder().append(a).append(' ');
        d_2 registry2 = this.b;
        Set set2;
        synchronized (registry2.b) {
            set2 = Collections.unmodifiableSet(registry2.b);
        }
        return builder.append(b(set2)).toString();
    }

    public c_2(Set<e_2> set, d_2 registry) {
        a = b(set);
        this.b = registry;
    }

    // joins the entries as "first/second" pairs separated by spaces
    public static String b(Set<e_2> set) {
        // Entries follow the set's iterator order, which a HashSet does not fix; an empty set
        // gives "".
        StringBuilder builder = new StringBuilder();
        Iterator<e_2> iterator = set.iterator();
        while (iterator.hasNext()) {
            e_2 entry = iterator.next();
            builder.append(entry.a());
            builder.append('/');
            builder.append(entry.b());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
