/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * a holder the initialization block creates with its manager. */
package e.c.b.b.e.a;

public final class o1 {
    public final q1 manager;

    public o1(q1 manager) {
        this.manager = manager;
    }
}
