/*
 * Shared state: a volatile static instance slot and a HashSet of e_2 entries that c_2 reads under
 * a lock on that set.
 */
package e.c.d.v;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    public static volatile d_2 a;
    public final Set<e_2> b = new HashSet<>();
}
