package d.a.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Parsed animation data; toString labels it LottieComposition. f, h and i must be set before d, e
 * and toString are used.
 */
public class d_2 {
    public final s a = new s();
    public final HashSet<String> b = new HashSet<>();
    public Map<String, List<d.a.a.z.l.e_2>> c;
    public Map<String, d.a.a.z.c_2> e;
    public b.f.i<d.a.a.z.d_2> g;
    public Map<String, k> d_4;
    public List<d.a.a.z.l.e_2> i;
    public b.f.e_2<d.a.a.z.l.e_2> h;
    public List<d.a.a.z.h> f;
    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;
    public int o = 0;

    /**
     * Linear, case-insensitive search that returns the first match, or null when none matches.
     */
    public d.a.a.z.h d(String name) {
        f.size();
        for (int i = 0; i < f.size(); i++) {
            d.a.a.z.h font = f.get(i);
            // a stored name with a trailing carriage return also matches
            if (font.a.equalsIgnoreCase(name)
                    || (font.a.endsWith("\r") && font.a.substring(0, font.a.length() - 1).equalsIgnoreCase(name))) {
                return font;
            }
        }
        return null;
    }

    public d.a.a.z.l.e_2 e(long id) {
        return h.f(id, null);
    }

    /**
     * The warning is both passed on and kept in set b, so a repeated text is stored once.
     */
    public void a(String warning) {
        d.a.a.c0.c_2.b(warning);
        b.add(warning);
    }

    public float b() {
        // Result is (l - k) / m * 1000, truncated to a whole number. For k=0, l=91, m=60: 1516.67
        // becomes 1516.
        return (long) (c() / m * 1000);
    }

    public float c() {
        return l - k;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (d.a.a.z.l.e_2 layer : i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }
}
