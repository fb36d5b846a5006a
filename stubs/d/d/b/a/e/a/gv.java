package d.d.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ads SDK's flag names (not served): i3 is the initialization flag.
 */
public class gv {
    public static final String i3 = "gad:initialization";

    public static void a(Context context) {
    }
}
