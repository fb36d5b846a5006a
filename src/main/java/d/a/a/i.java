package d.a.a;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Holds a stream and cache key, and runs fromJsonInputStreamSync on them only when called.
 */
public class i implements Callable {
    public final InputStream a;
    public final String b;

    public i(InputStream stream, String cacheKey) {
        this.a = stream;
        this.b = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        return LottieCompositionFactory.fromJsonInputStreamSync(a, b);
    }
}
