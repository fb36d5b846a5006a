package d.d.b.a.e.a;

/**
 * Stand-in for the ads SDK's adapter creator (not served).
 */
public class r50 {
}
