package d.d.b.a.e.a;

import d.d.b.a.a.u.c_2;

/**
 * Stand-in for the ads SDK's status report (not served): hands the status to the listener.
 */
public class rt implements Runnable {
    public final ut a;
    public final c_2 b;

    public rt(ut instance, c_2 listener) {
        a = instance;
        b = listener;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
