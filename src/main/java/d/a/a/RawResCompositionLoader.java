package d.a.a;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * The weak reference lets the first context be collected. fallbackContext is used once that has
 * happened.
 */
public class RawResCompositionLoader implements Callable {
    public final WeakReference<Context> contextRef;
    public final Context fallbackContext;
    public final int resId;

    /**
     * @param resId This is the raw resource ID.
     */
    public RawResCompositionLoader(WeakReference<Context> contextRef, Context fallbackContext, int resId) {
        // fallbackContext is held strongly, so it stays alive for as long as the loader does.
        this.contextRef = contextRef;
        this.fallbackContext = fallbackContext;
        this.resId = resId;
    }

    @Override
    public Object call() throws Exception {
        // The context is read once into a local, so it cannot be cleared between the null check
        // and its use.
        Context context = contextRef.get();
        if (context == null) {
            context = fallbackContext;
        }
        // The cache key comes from the context actually in use; a missing resource is returned as
        // the result's error.
        return LottieCompositionFactory.fromRawResSync(context, resId);
    }
}
