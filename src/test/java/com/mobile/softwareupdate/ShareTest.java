/*
 * Checks the APK sharing screen: its all, user and system lists of installed packages, copying a
 * chosen package's APK into the app's external files, the toast shown when the copy fails, and
 * going back home. Packages come from TestSupport.install. listed waits for a list to fill and
 * lays it out, and tap relies on that layout to find the rows as children.
 */
package com.mobile.softwareupdate;

import static com.mobile.softwareupdate.TestSupport.click;
import static com.mobile.softwareupdate.TestSupport.install;
import static com.mobile.softwareupdate.TestSupport.list;
import static com.mobile.softwareupdate.TestSupport.nextClass;
import static com.mobile.softwareupdate.TestSupport.rows;
import static com.mobile.softwareupdate.TestSupport.scannedOnceOnTheMainThread;
import static com.mobile.softwareupdate.TestSupport.text;
import static com.mobile.softwareupdate.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.ShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Holds the APK files given to the installed packages and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Waits for the shown list to hold count rows and returns their packages. */
    static String listed(ShareActivity share, int count) throws Exception {
        // The lists fill from a background scan, so the looper runs until the fragment's view
        // exists and its adapter holds count rows.
        waitFor(() -> list(share) != null && list(share).getAdapter().getItemCount() == count);
        return rows(list(share));
    }

    /**
     * Clicks every laid-out row whose package text is pkg. Rows exist as children only after the
     * layout done in listed, so call that first.
     */
    static void tap(ShareActivity share, String pkg) {
        RecyclerView list = list(share);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.app_package).equals(pkg)) {
                list.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void listsAllUserOrSystemAppsAndCopiesAnApkByteForByte() throws Exception {
        byte[] bytes = new byte[20000];
        // A fixed seed gives the same 20000 bytes on every run, and the copy must match them
        // exactly.
        new Random(7).nextBytes(bytes);
        File apk = folder.newFile("user.apk");
        Files.write(apk.toPath(), bytes);
        install("com.example.user", "1.0", false, apk);
        install("com.example.system", "1.0", true, folder.newFile("system.apk"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Three rows: the two installed packages plus the app under test. The system list then
        // shows one row and the user list two.
        assertEquals(3, listed(share, 3).split(" ").length);
        click(share, R.id.system_apps);
        assertEquals("com.example.system", listed(share, 1));
        click(share, R.id.user_apps);
        assertEquals(2, listed(share, 2).split(" ").length);

        tap(share, "com.example.user");
        waitFor(() -> "APK extracted \u2714".equals(ShadowToast.getTextOfLatestToast()));
        // The copy is named from the label that install gives: "App " plus the package, followed
        // by .apk.
        File copy = new File(share.getExternalFilesDir("APK"), "App com.example.user.apk");
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

        share.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextClass(share));
    }

    @Test
    public void eachListFillsOnTheMainThreadOnceThoughTheScreenResumesAgain() throws Exception {
        // Empty files are enough here, because only the listing is checked.
        install("com.example.user", "1.0", false, folder.newFile("user.apk"));
        install("com.example.system", "1.0", true, folder.newFile("system.apk"));
        ActivityController<ShareActivity> share = TestSupport.resumed(ShareActivity.class);
        scannedOnceOnTheMainThread(share, 3);
        click(share.get(), R.id.system_apps);
        scannedOnceOnTheMainThread(share, 1);
        click(share.get(), R.id.user_apps);
        scannedOnceOnTheMainThread(share, 2);
    }

    @Test
    public void aMissingSourceFileToastsTheUnableText() throws Exception {
        // The source path points at a file that is never created, so extracting it fails.
        install("com.example.gone", "1.0", true, new File(folder.getRoot(), "missing.apk"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(share, R.id.system_apps);
        listed(share, 1);
        tap(share, "com.example.gone");
        waitFor(() -> "Unable to extract APK \u2718".equals(ShadowToast.getTextOfLatestToast()));
    }
}
