/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * a holder the initialization block creates with its manager. */
package e.c.b.b.e.a;

public final class p1 {
    public final q1 manager;

    public p1(q1 manager) {
        this.manager = manager;
    }
}
