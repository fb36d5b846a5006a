package d.d.b.a.a.w;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.a.a.e_2;
import d.d.b.a.a.j;

/**
 * Stand-in for the ads SDK's interstitial ad (not served): a load reports a loaded ad on the main
 * thread; showing it shows nothing and calls the registered dismissal callback.
 */
public class a_2 {
    public j callback;

    public static void a(Context context, String adUnit, e_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a_2());
            }
        });
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.a();
        }
    }
}
