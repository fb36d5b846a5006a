/*
 * Runs ad SDK setup inline when the application is created, registering a listener whose callback
 * is empty. Inside a lock on instance.b, one of three paths is chosen. If d_4 is already true, the
 * listener is only added to the list. Else, if e is true, c() is called. Otherwise d_4 is set and
 * the listener added, followed by a fixed series of setup calls. A RemoteException from that
 * series is logged at error level under the "Ads" tag, and nothing more is done.
 */
package com.mobile.softwareupdate.Utils;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import d.d.b.a.b.i;
import d.d.b.a.e.a.er;
import d.d.b.a.e.a.gf0;
import d.d.b.a.e.a.gv;
import d.d.b.a.e.a.n50;
import d.d.b.a.e.a.r50;
import d.d.b.a.e.a.rt;
import d.d.b.a.e.a.st;
import d.d.b.a.e.a.tt;
import d.d.b.a.e.a.ut;

import java.util.Objects;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ut instance = ut.a();
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        };
        // Each flag check and update happens under this lock, so a second entry sees d_4 already
        // true and only adds its listener.
        synchronized (instance.b) {
            if (instance.d_4) {
                ut.a().a.add(listener);
                return;
            } else if (instance.e) {
                instance.c();
                return;
            } else {
                // Set before the setup calls and never reset, even if they throw, so later entries
                // take the first branch.
                instance.d_4 = true;
                ut.a().a.add(listener);
                try {
                    // n50.b is created only once and reused on later entries.
                    if (n50.b == null) {
                        n50.b = new n50();
                    }
                    n50.b.a(this, null);
                    instance.d(this);
                    instance.c.h3(new tt(instance));
                    instance.c.I3(new r50());
                    instance.c.b();
                    instance.c.f2(null, ObjectWrapper.wrap(null));
                    Objects.requireNonNull(instance.f);
                    Objects.requireNonNull(instance.f);

                    gv.a(this);
                    // When both conditions hold, an info message is logged under "Ads", instance.g
                    // is set, rt is posted to gf0.b and the method returns. Otherwise it falls
                    // through and ends.
                    if (!er.d.c.a(gv.i3) && !instance.b().endsWith("0")) {
                        i.c3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.g = new st(instance);
                        gf0.b.post(new rt(instance, listener));
                        return;
                    }

                } catch (RemoteException e) {
                    i.t3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
