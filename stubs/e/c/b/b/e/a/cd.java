/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * the adapter creator the initialization block hands the service. */
package e.c.b.b.e.a;

public final class cd {
}
