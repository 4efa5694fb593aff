/*
 * Holds a single public static slot of its own type, which starts as null.
 */
package e.c.d.t.o;

public class a {
    public static a a;
}
