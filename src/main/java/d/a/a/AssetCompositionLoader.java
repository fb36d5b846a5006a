package d.a.a;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

/**
 * Loads from an asset when called, so the work can run on an executor. Names ending in ".zip" go
 * through ZipInputStream and fromZipStreamSync, and all others go through
 * fromJsonInputStreamSync.
 */
public class AssetCompositionLoader implements Callable {
    public final Context context;
    public final String assetName;
    public final String cacheKey;

    /**
     * @param assetName This is the name of the asset file in the assets folder.
     */
    public AssetCompositionLoader(Context context, String assetName, String cacheKey) {
        this.context = context;
        this.assetName = assetName;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        // Only IOException is caught here, and any other exception propagates out of call.
        try {
            // The ".zip" test is case-sensitive, so "a.ZIP" takes the plain path.
            return assetName.endsWith(".zip") ? LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(context.getAssets().open(assetName)), cacheKey) : LottieCompositionFactory.fromJsonInputStreamSync(context.getAssets().open(assetName), cacheKey);
        } catch (IOException e) {
            // Any IOException inside the try is returned wrapped in a LottieResult instead of being
            // thrown.
            return new LottieResult<LottieComposition>(e);
        }
    }
}
