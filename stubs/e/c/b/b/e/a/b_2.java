/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * reads the SDK's flags; every flag reads false here. */
package e.c.b.b.e.a;

public final class b_2 {
    public static final b_2 a = new b_2();
    public final Flags d = new Flags();

    public static final class Flags {
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
