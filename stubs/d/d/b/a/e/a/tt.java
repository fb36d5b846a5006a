package d.d.b.a.e.a;

/**
 * Stand-in for the ads SDK's initialization callback (not served).
 */
public class tt {
    public final ut a;

    public tt(ut instance) {
        a = instance;
    }
}
