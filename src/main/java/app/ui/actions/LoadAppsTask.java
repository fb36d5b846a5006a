package app.ui.actions;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.model.AppInfo;
import app.ui.AppListHolder;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed packages on a background thread, then updates the UI and starts the update
 * check.
 */
public class LoadAppsTask implements Runnable {
    public final MainActivity activity;

    public LoadAppsTask(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // The list is cleared first, then replaced by a new list once the scan ends; the outdated
        // apps of an earlier refresh are dropped with it.
        activity.appList.clear();
        AppListHolder.apps.clear();

        final ArrayList<AppInfo> apps = new ArrayList<>();
        final PackageManager pm = activity.getPackageManager();
        List<PackageInfo> packs = pm.getInstalledPackages(0);

        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            final String name = p.applicationInfo.loadLabel(pm).toString();
            final String packageName = p.packageName;
            final String version = p.versionName;
            // The version code is stored as a Float, converted through its text form.
            final Float versionCode = Float.valueOf(String.valueOf(p.versionCode));
            final Drawable icon = p.applicationInfo.loadIcon(pm);
            final AppInfo newInfo = new AppInfo(name, packageName, version, versionCode, icon);
            apps.add(newInfo);
        }
        activity.appList = apps;

        // Views may only change on the UI thread, so the count and the follow-up check are posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.totalAppsCount.setText(String.valueOf(activity.appList.size()));

                //check Internet connection
                if (activity.isNetworkAvailable()) {
                    // The update check makes network calls, so it runs on its own thread.
                    new Thread(new UpdateCheckTask(activity)).start();
                } else {
                    activity.totalUpdateAppsCount.setText(activity.context.getResources().getString(R.string.no_internet));
                    activity.refreshButton.clearAnimation();
                }
            }
        });
    }
}
