/*
 * Robolectric tests of the home screen: the refresh count against a local store server, the
 * drawer, the exit dialog, the tiles that open other screens after a loading dialog and an ad, and
 * the network, permission and system-settings dialogs. Network state, installed packages and the
 * store's versions are set through TestSupport before home() builds MainActivity, and the store
 * server is stopped after each test.
 */
package com.mobile.softwareupdate;

import static com.mobile.softwareupdate.TestSupport.addActivity;
import static com.mobile.softwareupdate.TestSupport.click;
import static com.mobile.softwareupdate.TestSupport.idle;
import static com.mobile.softwareupdate.TestSupport.install;
import static com.mobile.softwareupdate.TestSupport.network;
import static com.mobile.softwareupdate.TestSupport.next;
import static com.mobile.softwareupdate.TestSupport.nextClass;
import static com.mobile.softwareupdate.TestSupport.text;
import static com.mobile.softwareupdate.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.view.GravityCompat;

import com.mobile.softwareupdate.Activity.ActivityRecent;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.ShareActivity;
import com.mobile.softwareupdate.Activity.UpdateActivity;
import com.mobile.softwareupdate.Activity.UpdatedAppsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.ui.AppListHolder;
import store.StandInStore;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started only by the refresh test and null in the others, hence the check in stopStore.
     */
    StandInStore store;

    @After
    public void stopStore() {
        if (store != null) {
            store.stop();
        }
    }

    static MainActivity home() {
        // Granted before the activity is built so that creation finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0); // the interstitial loads
        return home;
    }

    @Test
    public void refreshCountsInstalledAppsThenThoseWithANewerStoreVersion() throws Exception {
        // AppListHolder.apps is static and outlives a test, so it is emptied first.
        AppListHolder.apps.clear();
        network(true);
        File apk = new File("pom.xml");
        // Three packages: one older than its store version, one equal to it, and a system one the
        // store does not list.
        install("com.example.newer", "1.0", false, apk);
        install("com.example.same", "1.5", false, apk);
        install("com.example.absent", "3.0", true, apk);
        store = TestSupport.store("com.example.newer", "2.0", "com.example.same", "1.5");
        MainActivity home = home();
        home.refreshButton.performClick();
        // The refresh button spins while a check runs.
        assertNotNull(home.refreshButton.getAnimation());
        // Four apps are expected, one more than the three installed here.
        waitFor(() -> home.totalAppsCount.getText().toString().equals("4"));
        // Only com.example.newer has a higher store version, 2.0 against 1.0, so one update is
        // counted.
        waitFor(() -> home.totalUpdateAppsCount.getText().toString().equals("1"));
        assertEquals("com.example.newer", AppListHolder.apps.get(0).packageName);
        refreshed(home);
        // Refreshing again keeps a single entry rather than adding the same app twice.
        assertEquals(1, AppListHolder.apps.size());
        refreshed(home); // again, with nothing changed
        assertEquals("1", home.totalUpdateAppsCount.getText().toString());
        // Lowering the store version to the installed 1.0 leaves no app with an update, which
        // shows as the text checked below.
        store.versions.put("com.example.newer", "1.0");
        refreshed(home);
        assertEquals("No update available", home.totalUpdateAppsCount.getText().toString());
    }

    /** Presses refresh unless it spins, and waits until the spin stops, 3 s after the check's end. */
    static void refreshed(MainActivity home) throws Exception {
        // Pressing only when no spin is running keeps one check at a time.
        if (home.refreshButton.getAnimation() == null) {
            home.refreshButton.performClick();
        }
        waitFor(() -> {
            // Each poll advances the main looper by 500 ms so the delayed stop of the spin can
            // run.
            idle(500);
            return home.refreshButton.getAnimation() == null;
        });
    }

    @Test
    public void refreshWithoutANetworkSaysSoAndStopsTheSpin() throws Exception {
        network(false);
        MainActivity home = home();
        home.refreshButton.performClick();
        // Without a network the count text reads No internet and the spin has already stopped.
        waitFor(() -> home.totalUpdateAppsCount.getText().toString().equals("No internet"));
        assertNull(home.refreshButton.getAnimation());
    }

    @Test
    public void drawerOpensFromTheMenuAndClosesFromItsBackButton() {
        MainActivity home = home();
        click(home, R.id.menu);
        for (int frame = 0; frame < 40; frame++) { // nothing draws here: run the drawer's frames
            idle(16);
            home.drawerLayout.computeScroll();
        }
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer's back button lives in the navigation header, reached through
        // getHeaderView(0).
        home.navigationView.getHeaderView(0).findViewById(R.id.back_menu).performClick();
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backAsksToExitAndYesClosesTheApp() {
        MainActivity home = home();
        home.onBackPressed();
        // No dismisses the exit dialog and leaves the activity running; the second back press
        // shows a new dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_no).performClick();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Yes finishes the activity and dismisses the dialog.
        exit.findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
        assertFalse(exit.isShowing());
    }

    /** Taps a tile and lets the lift, the loading dialog and the ad run. */
    String open(int tile) {
        MainActivity home = home();
        click(home, tile);
        // 500 ms after the tap the loading dialog is up; 2 s later it is gone and the class of the
        // started activity is returned.
        idle(500);
        assertTrue(home.loadingDialog.isShowing());
        idle(2000);
        assertFalse(home.loadingDialog.isShowing());
        return nextClass(home);
    }

    @Test
    public void tilesOpenTheirScreensThroughTheInterstitial() {
        // A network and the storage permission let every tile pass its checks and reach its
        // screen.
        network(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(UpdateActivity.class.getName(), open(R.id.allApps));
        assertEquals(UpdatedAppsActivity.class.getName(), open(R.id.allUpdate));
        assertEquals(ShareActivity.class.getName(), open(R.id.shareAPK));
        assertEquals(ActivityRecent.class.getName(), open(R.id.btnRecentApps));
    }

    @Test
    public void allUpdatesWithoutANetworkShowsTheInternetDialog() {
        network(false);
        MainActivity home = home();
        // Without a network the all-updates tile shows the internet dialog instead of opening a
        // screen.
        click(home, R.id.allUpdate);
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Connect to the internet", text(dialog.getWindow().getDecorView(), R.id.dailog_title));
        dialog.findViewById(R.id.btnOK).performClick();
        assertFalse(dialog.isShowing());
        // OK only dismisses the dialog; no activity is started.
        assertNull(next(home));
    }

    @Test
    public void shareWithoutStoragePermissionAsksForIt() {
        MainActivity home = home();
        click(home, R.id.shareAPK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Storage permission.", text(dialog.getWindow().getDecorView(), R.id.permission_title));
        // Granting from the dialog requests WRITE_EXTERNAL_STORAGE, which shows up as the system's
        // permission request intent.
        dialog.findViewById(R.id.grant_permission).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(home).getAction());
        // Even 3 s later no further screen has been opened.
        idle(3000);
        assertNull(next(home));
    }

    @Test
    public void aboutPhoneAndAppInfoDialogsOpenTheSystemScreensThatExist() {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.DeviceInfo");
        IntentFilter filter = new IntentFilter(Settings.ACTION_DEVICE_INFO_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the device-info settings screen is registered, so About phone reaches it while the
        // app-info dialog starts nothing.
        addActivity(settings, filter);
        MainActivity home = home();
        click(home, R.id.aboutPhone);
        idle(500);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("About phone", text(about.getWindow().getDecorView(), R.id.dailog_title));
        about.findViewById(R.id.btnOK).performClick();
        assertFalse(about.isShowing());
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, next(home).getAction());

        click(home, R.id.btn_app_info);
        Dialog appInfo = ShadowDialog.getLatestDialog();
        appInfo.findViewById(R.id.btn_apps_settings).performClick();
        assertFalse(appInfo.isShowing());
        // With no matching activity registered, the button dismisses the dialog and no started
        // intent is recorded.
        assertNull(next(home));
    }
}
