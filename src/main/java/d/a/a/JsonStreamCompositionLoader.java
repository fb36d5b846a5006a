package d.a.a;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Holds a stream and cache key, and runs fromJsonInputStreamSync on them only when called.
 */
public class JsonStreamCompositionLoader implements Callable {
    public final InputStream stream;
    public final String cacheKey;

    public JsonStreamCompositionLoader(InputStream stream, String cacheKey) {
        this.stream = stream;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        // An input stream can be read only once, so each loader is good for a single call.
        return LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey);
    }
}
