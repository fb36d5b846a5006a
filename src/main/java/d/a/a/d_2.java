package d.a.a;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.PerformanceTracker;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Parsed animation data; toString labels it LottieComposition. f, h and i must be set before d, e
 * and toString are used.
 */
public class d_2 {
    public final PerformanceTracker a = new PerformanceTracker();
    public final HashSet<String> b = new HashSet<>();
    public Map<String, List<Layer>> c;
    public Map<String, Font> e;
    public SparseArrayCompat<FontCharacter> g;
    public Map<String, LottieImageAsset> d_4;
    public List<Layer> i;
    public LongSparseArray<Layer> h;
    public List<Marker> f;
    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;
    public int o = 0;

    /**
     * Linear, case-insensitive search that returns the first match, or null when none matches.
     */
    public Marker d(String name) {
        f.size();
        for (int i = 0; i < f.size(); i++) {
            Marker font = f.get(i);
            // a stored name with a trailing carriage return also matches
            if (font.matchesName(name)) {
                return font;
            }
        }
        return null;
    }

    public Layer e(long id) {
        return h.get(id, null);
    }

    /**
     * The warning is both passed on and kept in set b, so a repeated text is stored once.
     */
    public void a(String warning) {
        Logger.warning(warning);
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
        for (Layer layer : i) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
