/*
 * Lists every installed package together with its APK path. onCreateView shows a progress dialog
 * and binds InstalledAppsAdapter to apps. The first onResume starts one thread that turns each
 * package's label, versions, icon and sourceDir into an AppFileInfo. For each one it posts an
 * AllAppsRefresher, which adds the entry to apps and refreshes the adapter on the main thread. The
 * dialog is dismissed after the last package is posted.
 */
package app.apps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

public class AppsListFragment extends Fragment
{
    public Context context;
    public InstalledAppsAdapter adapter;
    public View rootView;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * Filled on the UI thread from the background scan. This is the same list instance the adapter
     * reads.
     */
    public final ArrayList<AppFileInfo> apps = new ArrayList<>();
    /**
     * The one scan of this fragment; a later resume keeps its rows rather than scanning again.
     */
    public Thread scan;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_apps, viewGroup, false);
        // The scan thread reads context, so onResume depends on onCreateView having run.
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

        // The adapter holds the same apps instance that AllAppsRefresher adds to.
        adapter = new InstalledAppsAdapter(apps);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts a scan; later ones keep the rows already loaded.
        if (scan != null) {
            return;
        }
        scan = new Thread(new Runnable() {
            @Override
            public void run() {
                // Flags 0 ask for the basic PackageInfo fields; every package is listed with no
                // filter.
                List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < list.size(); i++) {
                    PackageInfo packageInfo = list.get(i);
                    String appName = packageInfo.applicationInfo.loadLabel(
                            context.getPackageManager()).toString();
                    String version = packageInfo.versionName;
                    String packageName = packageInfo.packageName;
                    // Parsed from the int's decimal text, so a code of 42 becomes 42.0f.
                    Float versionCode = Float.valueOf(String.valueOf(packageInfo.versionCode));
                    Drawable icon = packageInfo.applicationInfo.loadIcon(
                            context.getPackageManager()
                    );
                    String sourceApk = packageInfo.applicationInfo.sourceDir;
                    // Building a File only wraps the sourceDir path; it does not touch the disk.
                    File sourceAp = new File(sourceApk);
                    AppFileInfo appInfo = new AppFileInfo(appName,
                            packageName, version, versionCode, icon, sourceApk, sourceAp);

                    // The add and a refresh are posted after each package so rows appear while
                    // loading. None is posted while the fragment is detached.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new AllAppsRefresher(AppsListFragment.this, appInfo));
                    }
                }
                // Runs on the scan thread once every package has been posted, whether or not any
                // were dropped.
                progressDialog.dismiss();

            }
        });
        scan.start();

    }
}
