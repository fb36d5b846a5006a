package d.a.a;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * The weak reference lets the first context be collected. fallbackContext is used once that has
 * happened.
 */
public class h implements Callable {
    public final WeakReference a;
    public final Context b;
    public final int c;

    /**
     * @param resId This is the raw resource ID.
     */
    public h(WeakReference contextRef, Context fallbackContext, int resId) {
        this.a = contextRef;
        this.b = fallbackContext;
        this.c = resId;
    }

    @Override
    public Object call() throws Exception {
        Context context = (Context) a.get();
        if (context == null) {
            context = b;
        }
        int resId = this.c;
        // The cache key comes from the context actually in use; a missing resource is returned as
        // the result's error.
        return LottieCompositionFactory.fromRawResSync(context, resId);
    }
}
