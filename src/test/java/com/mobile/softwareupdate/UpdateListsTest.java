/*
 * Checks the update screens against a StandInStore that serves version strings. UpdateActivity
 * lists every package with a store marker and switches between user and system lists;
 * UpdatedAppsActivity lists only packages whose store version is newer; the home screen counts
 * those same packages. installAndServe installs four packages and points the app at the store
 * before each test, and stopStore stops the store afterwards. scanned reads each row's marker from
 * the adapter, so the tests compare markers rather than row views. Outdated rows answer a click
 * with a store dialog and offer row buttons, while up-to-date rows open details.
 */
package com.mobile.softwareupdate;

import static com.mobile.softwareupdate.TestSupport.addActivity;
import static com.mobile.softwareupdate.TestSupport.click;
import static com.mobile.softwareupdate.TestSupport.install;
import static com.mobile.softwareupdate.TestSupport.list;
import static com.mobile.softwareupdate.TestSupport.next;
import static com.mobile.softwareupdate.TestSupport.nextClass;
import static com.mobile.softwareupdate.TestSupport.rows;
import static com.mobile.softwareupdate.TestSupport.scannedOnceOnTheMainThread;
import static com.mobile.softwareupdate.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.softwareupdate.Activity.DetailActivity;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.UpdateActivity;
import com.mobile.softwareupdate.Activity.UpdatedAppsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import app.adapter.ExtractedAppsAdapter;
import app.model.AppDetailInfo;
import app.ui.AppListHolder;
import store.StandInStore;

@RunWith(RobolectricTestRunner.class)
public class UpdateListsTest {
    /**
     * Started anew for each test. Tests add entries to versions before building a screen, so the
     * scan sees them.
     */
    StandInStore store;

    @Before
    public void installAndServe() throws Exception {
        // All packages share one file path; the scans compare versions, not APK contents.
        File apk = new File("pom.xml");
        install("com.example.newer", "1.0", false, apk);
        install("com.example.same", "1.5", true, apk);
        install("com.example.lettered", "1.0", false, apk);
        install("com.example.absent", "1.0", true, apk);
        // The arguments pair a package with a version. com.example.absent gets no entry, so the
        // store doesn't know it.
        store = TestSupport.store("com.example.newer", "2.0", "com.example.same", "1.5",
                "com.example.lettered", "Varies with device");
    }

    @After
    public void stopStore() {
        store.stop();
    }

    /** Waits for the shown fragment's list to hold count rows; returns package to marker. */
    static Map<String, String> scanned(FragmentActivity activity, int count) throws Exception {
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() == count);
        // A TreeMap sorts by package, which keeps the toString order fixed for the string
        // comparisons.
        Map<String, String> markers = new TreeMap<>();
        for (AppDetailInfo info : ((ExtractedAppsAdapter) list(activity).getAdapter()).apps) {
            markers.put(info.packageName, info.storeVersion);
        }
        // Also lays out the rows, so the views are checked to match the adapter's count.
        assertEquals(count, rows(list(activity)).split(" ").length);
        return markers;
    }

    @Test
    public void scanListsEveryAppWithItsStoreStatusAndSwapsUserAndSystemLists() throws Exception {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Markers traced from the data: newer (1.0 against 2.0) gives 2.0; same (1.5 against 1.5)
        // gives -; lettered, against a non-numeric version, gives *. Absent and the app itself are
        // not in the store and give ~. That makes five rows.
        assertEquals("{com.example.absent=~, com.example.lettered=*, com.example.newer=2.0, "
                + "com.example.same=-, com.mobile.softwareupdate=~}", scanned(update, 5).toString());
        click(update, R.id.user_apps);
        // The user list keeps the three non-system packages, the app itself among them; the system
        // list keeps the other two.
        assertEquals("{com.example.lettered=*, com.example.newer=2.0, com.mobile.softwareupdate=~}",
                scanned(update, 3).toString());
        click(update, R.id.system_apps);
        assertEquals("{com.example.absent=~, com.example.same=-}", scanned(update, 2).toString());
        update.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextClass(update));
        assertTrue(update.isFinishing());
    }

    @Test
    public void eachScanFillsItsListOnTheMainThreadOnceThoughTheScreenResumesAgain() throws Exception {
        // Resumed without running the looper, so the check can see the list still empty before the
        // scan posts its rows.
        ActivityController<UpdateActivity> update = TestSupport.resumed(UpdateActivity.class);
        scannedOnceOnTheMainThread(update, 5);
        click(update.get(), R.id.user_apps);
        scannedOnceOnTheMainThread(update, 3);
        click(update.get(), R.id.system_apps);
        scannedOnceOnTheMainThread(update, 2);
        // In the default data only com.example.newer is outdated, so the outdated screen fills one
        // row.
        scannedOnceOnTheMainThread(TestSupport.resumed(UpdatedAppsActivity.class), 1);
    }

    @Test
    public void theFirstSegmentThatDiffersDecidesOnEveryScreen() throws Exception {
        // Versions are compared segment by segment. 5.0 against 4.2, and 1.5.1 against 1.5, are
        // ahead of the store, so they give -. 2.3.9 against 2.4.1 first differs at 3 versus 4, so
        // it gives the store's 2.4.1. A null version gives *.
        install("com.example.ahead", "5.0", false, new File("pom.xml"));
        install("com.example.behind", "2.3.9", true, new File("pom.xml"));
        install("com.example.longer", "1.5.1", false, new File("pom.xml"));
        install("com.example.nameless", null, true, new File("pom.xml"));
        store.versions.put("com.example.ahead", "4.2");
        store.versions.put("com.example.behind", "2.4.1");
        store.versions.put("com.example.longer", "1.5");
        store.versions.put("com.example.nameless", "1.0");
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // Nine rows: the five default packages plus these four. The user list adds ahead and
        // longer for five rows; the system list adds behind and nameless for four.
        Map<String, String> all = scanned(update, 9);
        assertEquals("- 2.4.1 - *", all.get("com.example.ahead") + " " + all.get("com.example.behind")
                + " " + all.get("com.example.longer") + " " + all.get("com.example.nameless"));
        click(update, R.id.user_apps);
        Map<String, String> user = scanned(update, 5);
        assertEquals("- -", user.get("com.example.ahead") + " " + user.get("com.example.longer"));
        click(update, R.id.system_apps);
        Map<String, String> system = scanned(update, 4);
        assertEquals("2.4.1 *", system.get("com.example.behind") + " " + system.get("com.example.nameless"));

        UpdatedAppsActivity updated = Robolectric.buildActivity(UpdatedAppsActivity.class).setup().get();
        // The outdated screen keeps only the two packages whose marker is a store version.
        assertEquals("{com.example.behind=2.4.1, com.example.newer=2.0}", scanned(updated, 2).toString());

        // Wi-Fi is connected before the home screen refreshes. Its count and AppListHolder.apps
        // must match the outdated screen's two packages.
        TestSupport.network(true);
        MainActivity home = HomeTest.home();
        HomeTest.refreshed(home);
        assertEquals("2", home.totalUpdateAppsCount.getText().toString());
        assertEquals("[com.example.behind, com.example.newer]", AppListHolder.apps.stream()
                .map(app -> app.packageName).sorted().collect(Collectors.toList()).toString());
    }

    /**
     * Uses the default data, where com.example.newer is the only outdated row, and returns the
     * laid-out list.
     */
    RecyclerView outdatedList(UpdatedAppsActivity updated) throws Exception {
        assertEquals("{com.example.newer=2.0}", scanned(updated, 1).toString());
        return list(updated);
    }

    @Test
    public void outdatedListOffersTheStoreAndItsRowButtonsSendTheirIntents() throws Exception {
        ComponentName main = new ComponentName("com.example.newer", "com.example.newer.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives com.example.newer a launcher activity, so the row's launch button has an activity
        // to start.
        addActivity(main, launcher);

        UpdatedAppsActivity updated = Robolectric.buildActivity(UpdatedAppsActivity.class).setup().get();
        View row = outdatedList(updated).getChildAt(0);
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog; clicking the row opens it again for the store button.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_store).performClick();
        // Robolectric isn't checking for resolvers here, so the market: URI is started as it is.
        assertEquals("market://details?id=com.example.newer", next(updated).getDataString());

        row.findViewById(R.id.lunch_app).performClick();
        assertEquals(main, next(updated).getComponent());
        row.findViewById(R.id.share_app).performClick();
        // Share sends a chooser; the text of the intent inside it is the store address followed by
        // the package.
        Intent share = next(updated).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store.address() + "com.example.newer", share.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.unintsall_app).performClick();
        Intent uninstall = next(updated);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.newer", uninstall.getDataString());

        updated.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextClass(updated));
    }

    @Test
    public void withoutAStoreAppTheStoreButtonOpensTheWebPage() throws Exception {
        install("com.example.browser", "1.0", false, new File("pom.xml"));
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        addActivity(browser, web);
        // From here Robolectric refuses intents that no activity answers. The market: URI
        // therefore fails, and the expected intent is the http page, which the browser's filter
        // matches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        UpdatedAppsActivity updated = Robolectric.buildActivity(UpdatedAppsActivity.class).setup().get();
        outdatedList(updated).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_play_store).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.newer", next(updated).getDataString());
    }

    @Test
    public void aRowThatIsUpToDateOpensItsDetails() throws Exception {
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        click(update, R.id.system_apps);
        // The system list holds absent and same, neither of them outdated, so each click opens
        // details.
        scanned(update, 2);
        RecyclerView list = list(update);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            Intent details = next(update);
            assertEquals(DetailActivity.class.getName(), details.getComponent().getClassName());
            // Each details intent carries the row's package under pkg.
            assertTrue(details.getStringExtra("pkg").startsWith("com.example."));
        }
    }
}
