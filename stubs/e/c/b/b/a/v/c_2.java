/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the listener told when initialization completes. */
package e.c.b.b.a.v;

public interface c_2 {
    void a(b_2 initializationStatus);
}
