package d.d.b.a.c;

/**
 * Stand-in for the ads SDK's object wrapper (not served).
 */
public class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
