package d.d.b.a.a;

/**
 * Stand-in for the ads SDK's load error (not served).
 */
public class k {
}
