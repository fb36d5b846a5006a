package d.d.b.a.a.u;

/**
 * Stand-in for the ads SDK's initialization status (not served).
 */
public interface b_2 {
}
