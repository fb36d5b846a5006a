package d.d.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's main-thread handler (not served).
 */
public class gf0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
