package d.d.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's settings manager (not served): one instance a process, with its
 * listeners, lock and flags.
 */
public class ut {
    public static final ut h = new ut();
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public Manager c;
    public boolean d_4;
    public boolean e;
    public final Object f = new Object();
    public st g;

    public static ut a() {
        return h;
    }

    public String b() {
        return "stand-in";
    }

    public st c() {
        return g;
    }

    public void d(Context context) {
        c = new Manager();
    }

    /** The manager that the start-up configures. */
    public static class Manager {
        public void h3(tt callback) throws RemoteException {
        }

        public void I3(r50 creator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void f2(String unit, com.google.android.gms.dynamic.ObjectWrapper<?> wrapper) throws RemoteException {
        }
    }
}
