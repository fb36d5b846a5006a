package d.d.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's status report (not served): hands the status to the listener.
 */
public class rt implements Runnable {
    public final ut a;
    public final OnInitializationCompleteListener b;

    public rt(ut instance, OnInitializationCompleteListener listener) {
        a = instance;
        b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.g);
    }
}
