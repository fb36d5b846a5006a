package d.d.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ads SDK's adapter registry (not served).
 */
public class n50 {
    public static n50 b;

    public void a(Context context, String key) {
    }
}
