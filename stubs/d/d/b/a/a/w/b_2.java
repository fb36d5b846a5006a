package d.d.b.a.a.w;

import d.d.b.a.a.k;

/**
 * Stand-in for the ads SDK's interstitial load callback (not served): b on a loaded ad, a on an
 * error.
 */
public interface b_2 {

    void b(Object ad);

    void a(k error);
}
