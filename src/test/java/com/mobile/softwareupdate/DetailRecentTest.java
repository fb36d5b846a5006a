/*
 * Robolectric tests of the package detail screen and the recent apps list. Each detail test
 * installs a package through TestSupport, opens DetailActivity with that name as the pkg extra,
 * and works on the view of the fragment inside it; the recent test checks that each package whose
 * details were opened is listed once, in opening order.
 */
package com.mobile.softwareupdate;

import static com.mobile.softwareupdate.TestSupport.app;
import static com.mobile.softwareupdate.TestSupport.install;
import static com.mobile.softwareupdate.TestSupport.next;
import static com.mobile.softwareupdate.TestSupport.nextClass;
import static com.mobile.softwareupdate.TestSupport.rows;
import static com.mobile.softwareupdate.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.softwareupdate.Activity.ActivityRecent;
import com.mobile.softwareupdate.Activity.DetailActivity;
import com.mobile.softwareupdate.Activity.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ui.PhotoDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class DetailRecentTest {
    /**
     * Activity registered for the test package so the detail screen has exactly one activity row
     * to show and launch.
     */
    final ComponentName main = new ComponentName("com.example.viewed", "com.example.viewed.Main");

    /**
     * setup() takes the activity through create, start and resume, so the fragment's view exists
     * on return.
     */
    DetailActivity details(String pkg) {
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("pkg", pkg);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static View shown(DetailActivity detail) {
        // The detail fragment is looked up by the fixed container id the activity places it in.
        return detail.getFragmentManager().findFragmentById(34968).getView();
    }

    MenuItem menuItem(View view, int id) {
        view.findViewById(R.id.menu).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(id);
    }

    void choose(MenuItem item) {
        // Calls the latest popup's item listener directly, as a tap on the item would.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    @Test
    public void detailsShowTheFactsActivitiesAndMenuOfAPackage() {
        install("com.example.viewed", "2.3", false, new File("pom.xml"));
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        DetailActivity detail = details("com.example.viewed");
        View view = shown(detail);
        assertEquals("App com.example.viewed", text(view, R.id.app_name));
        assertEquals("2.3", text(view, R.id.app_version));
        assertTrue(text(view, R.id.installed_on).startsWith("Installed on "));
        ViewGroup activities = view.findViewById(R.id.activities);
        assertEquals(1, activities.getChildCount());
        assertEquals("com.example.viewed.Main", text(activities.getChildAt(0), R.id.app_package));
        // Clicking the row is expected to start exactly the registered activity with only
        // FLAG_ACTIVITY_NEW_TASK set.
        activities.getChildAt(0).performClick();
        Intent launch = next(detail);
        assertEquals(main, launch.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags());

        // With activity checks on and the activity removed, the start fails and the toast text is
        // expected to begin with the exception's class name; checks are switched off again so
        // later starts succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(app().getPackageManager()).removeActivity(main);
        activities.getChildAt(0).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("android.content.ActivityNotFoundException"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        MenuItem uninstall = menuItem(view, R.id.action_uninstall);
        assertTrue(uninstall.isEnabled());
        choose(uninstall);
        assertEquals(Intent.ACTION_DELETE, next(detail).getAction());
        choose(menuItem(view, R.id.action_view_in_settings));
        Intent settings = next(detail);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.viewed", settings.getDataString());

        // Back is expected to open UpdateActivity and finish the detail screen.
        view.findViewById(R.id.back).performClick();
        assertEquals(UpdateActivity.class.getName(), nextClass(detail));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void uninstallIsDisabledForASystemApp() {
        install("com.example.system", "1.0", true, new File("pom.xml"));
        // The only difference from the first test is the system flag, which leaves uninstall
        // disabled.
        assertFalse(menuItem(shown(details("com.example.system")), R.id.action_uninstall).isEnabled());
    }

    @Test
    public void recentAppsListEachPackageWhoseDetailsWereOpenedOnce() {
        // Before any details are opened the table is empty, so the empty layout is visible.
        ActivityRecent empty = Robolectric.buildActivity(ActivityRecent.class).setup().get();
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());

        install("com.example.viewed", "2.3", false, new File("pom.xml"));
        // The same package opened twice plus the app's own package gives two stored rows, listed
        // in opening order.
        details("com.example.viewed");
        details("com.example.viewed");
        details("com.mobile.softwareupdate");
        // The icon is changed after the rows were stored and still shows up, so the list takes
        // icons from the package manager when it is built, not from the table.
        shadowOf(app().getPackageManager()).setApplicationIcon("com.mobile.softwareupdate", new ColorDrawable(Color.RED));
        ActivityRecent recent = Robolectric.buildActivity(ActivityRecent.class).setup().get();
        assertEquals(View.GONE, recent.emptyLayout.getVisibility());
        RecyclerView list = recent.recyclerView;
        assertEquals("com.example.viewed com.mobile.softwareupdate", rows(list));
        assertEquals("App com.example.viewed", text(list.getChildAt(0), R.id.app_name));
        assertEquals(Color.RED, ((ColorDrawable) ((ImageView) list.getChildAt(1).findViewById(R.id.app_icon)).getDrawable()).getColor());
        // The fourth column of the first stored row is expected to hold the versionName given at
        // install.
        Cursor stored = new PhotoDatabaseHelper(app()).getReadableDatabase().rawQuery("SELECT * FROM Photos", null);
        assertEquals("2.3", stored.moveToFirst() ? stored.getString(3) : null);
    }
}
