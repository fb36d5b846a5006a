package com.mobile.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import store.StandInStore;

/** Shared set-up for the tests: packages, network, the stand-in store and waiting. */
public final class TestSupport {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package labelled "App <pkg>"; its APK path is apk. */
    public static PackageInfo install(String pkg, String version, boolean system, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // ShareTest builds the expected copy's file name from this label.
        info.applicationInfo.nonLocalizedLabel = "App " + pkg;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GREEN));
        return info;
    }

    /** Lists Wi-Fi, connected or not, and a disconnected mobile network. */
    public static void network(boolean on) {
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, "WIFI", on));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    /**
     * ShadowNetworkInfo.newInstance takes no type name, so mTypeName is set by reflection.
     */
    static NetworkInfo info(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** Starts the stand-in store with pairs of package and version, and points the app at it. */
    public static StandInStore store(String... packagesAndVersions) throws IOException {
        StandInStore store = new StandInStore();
        // Arguments come in pairs; an odd count throws on the last index.
        for (int i = 0; i < packagesAndVersions.length; i += 2) {
            store.versions.put(packagesAndVersions[i], packagesAndVersions[i + 1]);
        }
        // commit() writes synchronously, so the address is stored before any screen reads it.
        app().getSharedPreferences("com.mobile.softwareupdate", Context.MODE_PRIVATE).edit()
                .putString("store_address", store.address()).commit();
        return store;
    }

    /**
     * Moves the main looper clock on by millis and runs every task due by then; 0 runs only tasks
     * already due.
     */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 20 s limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs due tasks without moving the clock on; the 20 ms sleep gives background threads
            // time between polls.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lets an activity of another app answer intents that match the filter. */
    public static void addActivity(ComponentName component, IntentFilter filter) {
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The list of the fragment shown in R.id.loadFragment, once its view exists. */
    public static RecyclerView list(FragmentActivity activity) {
        // This throws if no fragment sits in R.id.loadFragment; it returns null only while that
        // fragment's view is not yet created.
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.loadFragment).getView();
        return root == null ? null : root.findViewById(R.id.recyclerview);
    }

    /** Resumes the screen without running the main looper, which setup() would run. */
    public static <T extends Activity> ActivityController<T> resumed(Class<T> screen) {
        return Robolectric.buildActivity(screen).create().start().postCreate(null).resume();
    }

    /**
     * Starts the pending fragment and checks that its scan changes the shown list only on the main
     * thread, which stands still here, and that a second resume adds no rows to the count found.
     */
    public static void scannedOnceOnTheMainThread(ActivityController<? extends FragmentActivity> screen,
            int count) throws InterruptedException {
        FragmentActivity activity = screen.get();
        // Attaching the fragment now starts its scan, while the main looper stays paused.
        activity.getSupportFragmentManager().executePendingTransactions();
        // After 500 ms the list is still empty, so results can reach it only through the main
        // looper.
        Thread.sleep(500);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        waitFor(() -> list(activity).getAdapter().getItemCount() == count);
        // A pause and resume, given time and a looper pass, must leave the count unchanged: no
        // second scan appends rows.
        screen.pause().resume();
        Thread.sleep(500);
        idle(0);
        assertEquals(count, list(activity).getAdapter().getItemCount());
    }

    public static Intent next(Activity activity) {
        // Each call takes one intent off the queue, so a second call returns the next one, or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String nextClass(Activity activity) {
        Intent intent = next(activity);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lays out the list and returns its row views' package texts, in order. */
    public static String rows(RecyclerView list) {
        // RecyclerView creates views only for rows that fit, so the 100000 px height gives every
        // row a child.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        StringBuilder packages = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            packages.append(text(list.getChildAt(i), R.id.app_package)).append(' ');
        }
        // trim drops the trailing space; an empty list gives "".
        return packages.toString().trim();
    }
}
