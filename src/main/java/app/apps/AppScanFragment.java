/*
 * onCreateView shows a progress dialog and binds ExtractedAppsAdapter to updateApps. The first
 * onResume starts one thread that reads every installed package into allApps. For each package, it
 * then fetches the page at the PrefsManager store address, reads a version string and compares it
 * with the installed versionName. Each result becomes an AppDetailInfo whose storeVersion is "-"
 * when the installed version is not older, the store's version when it is, "*" for letters or
 * unparsable parts, and "~" when no version was read. Entries reach the list through
 * refreshAdapter on the main thread, and the dialog is dismissed after the last package.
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

import app.adapter.ExtractedAppsAdapter;
import app.model.AppDetailInfo;
import app.model.AppInfo;
import app.ui.PrefsManager;
import com.mobile.softwareupdate.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans installed packages, reads a version string from each package's Play Store page, and lists
 * the outcomes through ExtractedAppsAdapter.
 */
public class AppScanFragment extends Fragment {
    /**
     * Set in onCreateView and read by the scan thread, so onResume must come after onCreateView.
     */
    public Context context;
    public ExtractedAppsAdapter adapter;
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * Shown in onCreateView and dismissed by the scan thread when the loop ends.
     */
    public ProgressDialog progressDialog;
    /**
     * allApps is filled on the scan thread. updateApps is the same instance the adapter reads, so
     * each entry is added on the main thread together with its refresh.
     */
    public final ArrayList<AppInfo> allApps = new ArrayList<>();
    public final ArrayList<AppDetailInfo> updateApps = new ArrayList<>();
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
        context = rootView.getContext();
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setTitle("Scanning");
        progressDialog.setMessage("Please Wait...");
        // With cancelable set, back closes the dialog early; the scan keeps going and still calls
        // dismiss at its end.
        progressDialog.setCancelable(true);
        progressDialog.show();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter keeps the updateApps reference, so entries added later by refreshAdapter
        // appear after each notify.
        adapter = new ExtractedAppsAdapter(context, updateApps);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // scan stays set for this fragment instance, so coming back to the screen neither starts a
        // second thread nor duplicates rows.
        if (scan != null) {
            return;
        }
        scan = new Thread(new Runnable() {
            @Override
            public void run() {
                // Flags 0 ask for the basic PackageInfo fields, which is all the loop reads.
                List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
                for (int i = 0; i < list.size(); i++) {
                    PackageInfo packageInfo = list.get(i);
                    String appName = packageInfo.applicationInfo.loadLabel(
                            context.getPackageManager()).toString();
                    String version = packageInfo.versionName;
                    String packageName = packageInfo.packageName;
                    // The int code is parsed back from its decimal text as a Float, so 1203
                    // becomes 1203.0f.
                    Float versionCode = Float.valueOf(String.valueOf(packageInfo.versionCode));
                    Drawable icon = packageInfo.applicationInfo.loadIcon(
                            context.getPackageManager());
                    AppInfo appInfo = new AppInfo(appName, packageName, version, versionCode, icon);
                    allApps.add(appInfo);
                }

                // Each pass makes one blocking network request, so packages are checked one at a
                // time, and rows are posted in allApps order as each finishes.
                for (int i = 0; i < allApps.size(); i++) {
                    final String appName = allApps.get(i).name;
                    final String packageName = allApps.get(i).packageName;
                    final String version = allApps.get(i).version;
                    final Float versionCode = allApps.get(i).versionCode;
                    final Drawable icon = allApps.get(i).icon;
                    final Connection doc;
                    String versionStore = null;

                    // Any exception in this lookup is swallowed and leaves versionStore null, which
                    // produces a "~" entry.
                    try {
                        // The package name goes after the address from PrefsManager, followed by
                        // the fixed "&hl=eng" part.
                        doc = Jsoup.connect(
                                        PrefsManager.storeAddress(context)
                                                + packageName + "&hl=eng"
                                );
                        // doc is a Jsoup Connection, not a parsed page; the user agent and
                        // referrer set here apply to the request that get() makes next.
                        doc.userAgent(
                                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6)"
                                        + " Gecko/20070725 Firefox/2.0.0.6"
                        );
                        doc.referrer("http://www.google.com");
                        // Takes the text of the eighth element matching the selector; with fewer
                        // than eight matches, get(7) throws and the entry becomes "~".
                        String versionElementData = doc.get().select(".hAyfc .htlgb").get(7).text();
                        versionStore = versionElementData;

                    } catch (Exception e) {
                    }
                    try {
                        if (versionStore != null) {
                            // Any letter, as in "3.0beta", skips the comparison and lists the
                            // package as "*", not compared.
                            if (!versionStore.matches(".*[a-zA-Z]+.*")) {//checking for alphabetical characters in version
                                // Splitting on "." turns "2.10.3" into ["2","10","3"], and parts
                                // compare as integers, so 10 > 9. A non-numeric part or a missing
                                // installed version throws, and the outer catch lists a "*" entry.
                                String[] versionParts1 = version.split("\\.");
                                String[] versionParts2 = versionStore.split("\\.");
                                // If the installed version splits into no parts, as "." does, the
                                // loop never runs, unboxing null at the if throws, and the outer
                                // catch lists "*".
                                Boolean updatedVersionMath = null;
                                // The first part where the two differ decides, and an installed part
                                // beyond the store's last one counts as newer; when all parts are
                                // equal, versionStore.matches(version) does, with the installed
                                // version as a regex, where "." matches any character.
                                for (int j = 0; j < versionParts1.length; j++) {
                                    // Installed "2.10" against store "2.9": parts 2 and 2 are
                                    // equal, then 10 > 9 gives true and a "-" entry. Installed
                                    // "1.4" against "1.4.1": every installed part is equal, and
                                    // "1.4.1".matches("1.4") is false, so the store version is
                                    // listed.
                                    if (j >= versionParts2.length || Integer.parseInt(versionParts1[j])
                                            > Integer.parseInt(versionParts2[j])) {
                                        updatedVersionMath = true;
                                        break;
                                    } else if (Integer.parseInt(versionParts1[j])
                                            < Integer.parseInt(versionParts2[j])) {
                                        updatedVersionMath = false;
                                        break;
                                    } else {
                                        updatedVersionMath = versionStore.matches(version);
                                    }
                                }
                                // true lists "-", which the adapter shows as up to date; false
                                // keeps versionStore with isCompared set, which shows the update
                                // panel.
                                if (updatedVersionMath) {
                                    AppDetailInfo appDetailInfo =
                                            new AppDetailInfo(
                                                    appName,
                                                    packageName,
                                                    version,
                                                    versionCode,
                                                    icon,
                                                    "-",
                                                    true
                                            );
                                    refreshAdapter(appDetailInfo);
                                } else {
                                    AppDetailInfo appDetailInfo =
                                            new AppDetailInfo(
                                                    appName,
                                                    packageName,
                                                    version,
                                                    versionCode,
                                                    icon,
                                                    versionStore,
                                                    true
                                            );
                                    refreshAdapter(appDetailInfo);
                                }

                            } else {
                                // A version with letters lists "*" with isCompared false, so the
                                // row shows the up-to-date panel and a tap opens DetailActivity.
                                AppDetailInfo appDetailInfo =
                                        new AppDetailInfo(
                                                appName,
                                                packageName,
                                                version,
                                                versionCode,
                                                icon,
                                                "*",
                                                false
                                        );
                                refreshAdapter(appDetailInfo);
                            }
                        } else {
                            // No version was read, so "~" is listed, also not compared.
                            AppDetailInfo appDetailInfo =
                                    new AppDetailInfo(
                                            appName,
                                            packageName,
                                            version,
                                            versionCode,
                                            icon,
                                            "~",
                                            false
                                    );
                            refreshAdapter(appDetailInfo);
                        }
                    } catch (Exception ex) {
                        // Parse failures, including a missing installed versionName, end here as
                        // "*".
                        refreshAdapter(new AppDetailInfo(appName, packageName, version, versionCode,
                                icon, "*", false));
                    }
                }
                // Reached after every entry has been posted; earlier posts may still be waiting on
                // the main thread.
                progressDialog.dismiss();
            }
        });
        scan.start();

    }

    /**
     * The add and notifyDataSetChanged must run on the main thread. When the fragment is detached,
     * nothing is posted and the entry is dropped.
     */
    public final void refreshAdapter(final AppDetailInfo appDetailInfo) {
        // getActivity is null once the fragment is detached, and then the entry is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The add and the notify run in the same main-thread task, so the adapter
                    // never sees a new size without a refresh.
                    updateApps.add(appDetailInfo);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
