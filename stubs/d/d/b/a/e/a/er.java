package d.d.b.a.e.a;

/**
 * Stand-in for the ads SDK's flag store (not served): every flag is off.
 */
public class er {
    public static final er d = new er();
    public final Flags c = new Flags();

    public static class Flags {
        public boolean a(Object flag) {
            return false;
        }
    }
}
