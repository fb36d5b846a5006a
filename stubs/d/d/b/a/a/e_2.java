package d.d.b.a.a;

/**
 * Stand-in for the ads SDK's ad request (not served), built from its builder.
 */
public class e_2 {

    public e_2(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
    }
}
