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
 * Parsed animation data; toString labels it LottieComposition. markers, layerMap and layers must be
 * set before getMarker, layerModelForId and toString are used.
 */
public class Composition {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public final HashSet<String> warnings = new HashSet<>();
    public Map<String, List<Layer>> precomps;
    public Map<String, Font> fonts;
    public SparseArrayCompat<FontCharacter> characters;
    public Map<String, LottieImageAsset> images;
    public List<Layer> layers;
    public LongSparseArray<Layer> layerMap;
    public List<Marker> markers;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean hasDashPattern;
    public int maskAndMatteCount = 0;

    /**
     * Linear, case-insensitive search that returns the first match, or null when none matches.
     */
    public Marker getMarker(String name) {
        // markers must be non-null. An empty list simply returns null.
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            // a stored name with a trailing carriage return also matches
            if (marker.matchesName(name)) {
                return marker;
            }
        }
        return null;
    }

    public Layer layerModelForId(long id) {
        // An id that is not in the map gives null rather than throwing.
        return layerMap.get(id, null);
    }

    /**
     * The warning is both passed on and kept in warnings, so a repeated text is stored once.
     */
    public void addWarning(String warning) {
        Logger.warning(warning);
        warnings.add(warning);
    }

    /**
     * A frameRate of 0 makes the quotient infinite or NaN, and the long cast then turns it into
     * Long.MAX_VALUE or 0.
     */
    public float getDuration() {
        // Result is (endFrame - startFrame) / frameRate * 1000, truncated to a whole number. For
        // 0, 91 and 60: 1516.67 becomes 1516.
        return (long) (getDurationFrames() / frameRate * 1000);
    }

    public float getDurationFrames() {
        // Nothing checks the order, so the result is negative when endFrame is before startFrame.
        return endFrame - startFrame;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Each layer is printed with a tab prefix, one after another in list order.
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
