package d.d.b.a.b;

import android.util.Log;

/**
 * Stand-in for the ads SDK's logger (not served).
 */
public class i {

    public static void c3(String message) {
        Log.i("Ads", message);
    }

    public static void t3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
