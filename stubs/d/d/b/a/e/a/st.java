package d.d.b.a.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Stand-in for the ads SDK's initialization status (not served).
 */
public class st implements InitializationStatus {
    public final ut a;

    public st(ut instance) {
        a = instance;
    }
}
