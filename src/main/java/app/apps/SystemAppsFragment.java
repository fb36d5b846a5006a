/*
 * Lists only packages whose application flags have the FLAG_SYSTEM bit set. onCreateView shows a
 * progress dialog and binds InstalledAppsAdapter to apps. The first onResume runs loadSystemApps
 * on one background thread. Each match becomes an AppFileInfo that SystemAppsRefresher adds to
 * apps and refreshes on the main thread. The dialog is dismissed when the loop ends.
 */
package app.apps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InstalledAppsAdapter;
import app.model.AppFileInfo;
import com.mobile.softwareupdate.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemAppsFragment extends Fragment
{
    /**
     * Passed to getInstalledPackages; 0 requests the basic fields only, which covers everything
     * read here.
     */
    public static final int PACKAGE_FLAGS = 0;
    public Context context;
    public InstalledAppsAdapter adapter;
    public View rootView;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public final ArrayList<AppFileInfo> apps = new ArrayList<>();
    /**
     * The one scan of this fragment; a later resume keeps its rows rather than scanning again.
     */
    public Thread scan;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle savedInstanceState)
    {
        rootView = layoutInflater.inflate(R.layout.fragment_apps, viewGroup, false);
        // Set here and read by loadSystemApps on the scan thread, so the scan must start after
        // onCreateView.
        context = rootView.getContext();
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setTitle("Scanning");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter reads the same apps instance that SystemAppsRefresher adds to.
        adapter = new InstalledAppsAdapter(apps);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // scan stays set for the fragment's life, so later resumes keep the loaded rows and start
        // no second thread.
        if (scan != null) {
            return;
        }
        scan = new Thread(new Runnable() {
            @Override
            public void run() {
                loadSystemApps();

                // Runs on the scan thread after loadSystemApps has posted every match.
                progressDialog.dismiss();


            }
        });
        scan.start();

    }

    /**
     * Must run off the main thread. It posts each match to be added to the list the adapter reads,
     * with a refresh.
     */
    public final void loadSystemApps() {

        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(
                PACKAGE_FLAGS);
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            // Keeps packages with the FLAG_SYSTEM bit; UserAppsFragment keeps those without it, so
            // the two lists split the same package set.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                String appName = packageInfo.applicationInfo.loadLabel(
                        context.getPackageManager()).toString();
                String version = packageInfo.versionName;
                String packageName = packageInfo.packageName;
                // Parsed from the int's decimal text, so 7 becomes 7.0f.
                Float versionCode = Float.valueOf(String.valueOf(packageInfo.versionCode));
                Drawable icon = packageInfo.applicationInfo.loadIcon(
                        context.getPackageManager()
                );

                String sourceApk = packageInfo.applicationInfo.sourceDir;
                // Only wraps the path; no file is opened or checked here.
                File sourceAp = new File(sourceApk);
                AppFileInfo appInfo = new AppFileInfo(appName, packageName, version, versionCode, icon,
                        sourceApk, sourceAp);

                // The add and a refresh are posted to the UI thread; nothing is posted while
                // detached.
                Activity activity = getActivity();
                // Null after detach, in which case this match is skipped and never shown.
                if (activity != null) {
                    activity.runOnUiThread(new SystemAppsRefresher(SystemAppsFragment.this, appInfo));
                }
            }
        }
    }
}
