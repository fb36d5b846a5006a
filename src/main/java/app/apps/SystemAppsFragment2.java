package app.apps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
 * This fragment shows system apps and their store update status
 */
public class SystemAppsFragment2 extends Fragment {

    public Context context;
    public View rootView;
    public RecyclerView recyclerView;

    public ExtractedAppsAdapter adapter;
    /**
     * systemApps holds every matching installed app; scannedApps is the list the adapter shows and
     * gains one entry per app, added on the UI thread.
     */
    public final ArrayList<AppInfo> systemApps = new ArrayList<>();
    public final ArrayList<AppDetailInfo> scannedApps = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * The one scan of this fragment; a later resume keeps its rows rather than scanning again.
     */
    public Thread scan;
    /**
     * Flags for getInstalledPackages; zero asks for no optional PackageInfo fields.
     */
    public static final int PACKAGE_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_apps, container, false);

        // context of the inflated view
        context = rootView.getContext();

        // show progressDialog for scanning
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Scanning");
        progressDialog.setMessage("Please Wait...");
        // The dialog can be cancelled by the user, but the worker thread still dismisses it once
        // the whole loop ends.
        progressDialog.setCancelable(true);
        progressDialog.show();

        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // set up adapter
        adapter = new ExtractedAppsAdapter(context, scannedApps);
        // The adapter keeps a reference to scannedApps, so later additions show up after each
        // refresh.
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scan != null) {
            return;
        }

        // check for updates when fragments loaded
        scan = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread because loading labels and icons for every package can
                // be slow.
                loadSystemApps();
                for (int x = 0; x < systemApps.size(); x++) {

                    String name = systemApps.get(x).name;
                    String packageName = systemApps.get(x).packageName;
                    String version = systemApps.get(x).version;
                    Float versionCode = systemApps.get(x).versionCode;
                    Drawable icon = systemApps.get(x).icon;

                    String versionStore = null;

                    try {
                        // The network fetch has to stay off the main thread. Any failure here,
                        // such as no connection, no listing, or fewer than eight matches, leaves
                        // versionStore null and marks the app unlisted.
                        Connection doc = Jsoup.connect(PrefsManager.storeAddress(context) + packageName + "&hl=eng");
                        doc.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                        doc.referrer("http://www.google.com");

                        // Uses the text of the eighth element matching the selector as the store
                        // version.
                        versionStore = doc.get().select(".hAyfc .htlgb").get(7).text();
                    } catch (Exception e) {
                    }

                    AppDetailInfo appinfo;
                    Boolean write;

                    try {
                        if (versionStore != null) {

                            // A store value containing any letter is never compared; it is stored
                            // as "*" with the flag false.
                            if (versionStore.matches(".*[a-zA-Z]+.*")) {
                                // bypass string
                                appinfo = new AppDetailInfo(name, packageName, version, versionCode, icon, "*", false);
                            }

                            else {

                                // Both versions are split on a literal dot, so "1.2.3" gives three
                                // parts. A part that is not a plain integer makes parseInt throw,
                                // and the app gets a "*" entry.
                                String[] internalArray = version.split("\\.");
                                String[] storeArray = versionStore.split("\\.");

                                write = null;
                                for (int i = 0; i < internalArray.length; i++) {

                                    // check internal version greater than store version, or longer
                                    if (i >= storeArray.length || Integer.parseInt(internalArray[i]) > Integer.parseInt(storeArray[i])) {
                                        write = true;
                                        break;
                                    } else if (Integer.parseInt(internalArray[i]) < Integer.parseInt(storeArray[i])) {
                                        write = false;
                                        break;
                                    } else
                                        write = versionStore.matches(version);
                                }
                                if (write)
                                    // app is up-to-date
                                    appinfo = new AppDetailInfo(name, packageName, version, versionCode, icon, "-", true);
                                else
                                    appinfo = new AppDetailInfo(name, packageName, version, versionCode, icon, versionStore, true);
                            }
                        }

                        else {
                            // app is unlisted. bypass from updates.
                            appinfo = new AppDetailInfo(name, packageName, version, versionCode, icon, "~", false);
                        }

                        // Added on the UI thread by refreshAdapter.
                        refreshAdapter(appinfo);

                    } catch (Exception e) {
                        // the installed version could not be compared. bypass from updates.
                        refreshAdapter(new AppDetailInfo(name, packageName, version, versionCode, icon, "*", false));
                    }
                }
                // Dismissed only after every app has been tried.
                progressDialog.dismiss();
            }
        });
        scan.start();
    }

    public final void loadSystemApps() {

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packList = pm.getInstalledPackages(PACKAGE_FLAGS);
        for (int i = 0; i < packList.size(); i++) {
            PackageInfo pInfo = packList.get(i);
            // A set FLAG_SYSTEM bit selects system apps; UserAppsFragment2 uses the opposite test.
            if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                String appName = pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                String packageName = pInfo.packageName;
                String versionName = pInfo.versionName;
                // versionCode is carried converted to Float, so 42 becomes 42.0.
                Float versionCode = Float.valueOf(String.valueOf(pInfo.versionCode));
                Drawable icon = pInfo.applicationInfo.loadIcon(context.getPackageManager());

                // populate data
                AppInfo appInfo = new AppInfo(appName, packageName, versionName, versionCode, icon);
                systemApps.add(appInfo);
            }
        }
    }

    /**
     * Refresh Updates Adapter to show latest updates
     */
    public final void refreshAdapter(final AppDetailInfo appinfo) {

        // code runs in a thread
        Activity activity = getActivity();
        if (activity != null) {
            // The add and notification must run on the UI thread. When getActivity() returns null,
            // nothing is posted.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scannedApps.add(appinfo);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
