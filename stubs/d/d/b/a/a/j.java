package d.d.b.a.a;

/**
 * Stand-in for the ads SDK's full-screen content callback (not served): a() is the dismissal.
 */
public abstract class j {

    public void a() {
    }
}
