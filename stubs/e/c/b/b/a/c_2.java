/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the ad listener: f() when an ad has loaded, g() when it is clicked. */
package e.c.b.b.a;

public abstract class c_2 {
    public void f() {
    }

    public void g() {
    }
}
