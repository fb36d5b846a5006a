package d.d.b.a.e.a;

import d.d.b.a.a.u.b_2;

/**
 * Stand-in for the ads SDK's initialization status (not served).
 */
public class st implements b_2 {
    public final ut a;

    public st(ut instance) {
        a = instance;
    }
}
