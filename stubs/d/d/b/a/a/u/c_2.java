package d.d.b.a.a.u;

/**
 * Stand-in for the ads SDK's initialization listener (not served).
 */
public interface c_2 {

    void a(b_2 status);
}
