/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the initialization status handed to the listener. */
package e.c.b.b.a.v;

public final class b_2 {
}
