/*
 * Scans every installed package on a background thread started from onResume, asks
 * fetchStoreVersion for each package's store version, and compares it part by part with the
 * installed versionName. Only packages judged outdated are handed to AdapterRefresher, which
 * appends them to updateList on the UI thread and notifies the adapter reading that list.
 * onCreateView must run before onResume, since the thread uses the context, adapter and
 * progressDialog it sets. The scan field stops a later resume from starting a second thread.
 */
package app.apps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import app.ui.PrefsManager;
import com.mobile.softwareupdate.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This fragment lists installed apps that look outdated compared to the store version
 */
public class UpdateCheckFragment extends Fragment {

    public Context context;
    public View rootView;
    public RecyclerView recyclerView;

    public ExtractedAppsAdapter adapter;
    /**
     * Shared with the adapter; only apps judged outdated are added, on the UI thread.
     */
    public final ArrayList<AppDetailInfo> updateList = new ArrayList<>();
    public ProgressDialog progressDialog;
    /**
     * The one scan of this fragment; a later resume keeps its rows rather than scanning again.
     */
    public Thread scan;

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

        // show progressDialog while checking for updates
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Scanning");
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(true);
        // Shown before the scan starts; the scan thread dismisses it after its loop ends.
        progressDialog.show();

        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // set up adapter
        adapter = new ExtractedAppsAdapter(context, updateList);
        // The adapter reads updateList itself, so rows appear only through AdapterRefresher's add
        // and notify.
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
                PackageManager pm = context.getPackageManager();
                // Flags of 0 list every installed package, system and user alike, with no
                // filtering.
                List<PackageInfo> packList = pm.getInstalledPackages(0);

                for (int i = 0; i < packList.size(); i++) {
                    PackageInfo pInfo = packList.get(i);

                    String name = pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    String packageName = pInfo.packageName;
                    String version = pInfo.versionName;
                    // Carried as a Float, so a versionCode of 42 becomes 42.0.
                    Float versionCode = Float.valueOf(String.valueOf(pInfo.versionCode));
                    Drawable icon = pInfo.applicationInfo.loadIcon(context.getPackageManager());
                    // The APK path and its File are passed into the outdated entry along with the
                    // version data.
                    String apkSource = pInfo.applicationInfo.sourceDir;
                    File apkFile = new File(apkSource);

                    try {
                        // A null store version makes split throw, so the package is skipped by the
                        // catch below, as are any other failures here.
                        String versionStore = fetchStoreVersion(packageName);
                        String[] internalArray = version.split("\\.");
                        String[] storeArray = versionStore.split("\\.");

                        Boolean write = null;
                        // Stops at the first differing part; if all compared parts are equal,
                        // write is whether the store string matches version as a regex, e.g.
                        // installed "1.2" against store "1.2.1" ends with write false, so the app
                        // is listed as outdated.
                        for (int x = 0; x < internalArray.length; x++) {

                            // check internal version greater than store version, or longer
                            if (x >= storeArray.length || Integer.parseInt(internalArray[x]) > Integer.parseInt(storeArray[x])) {
                                write = true;
                                break;
                            } else if (Integer.parseInt(internalArray[x]) < Integer.parseInt(storeArray[x])) {
                                write = false;
                                break;
                            } else
                                write = versionStore.matches(version);
                        }
                        // Only a false write means the store version is higher; true means equal
                        // or newer, and nothing is added.
                        if (!write) {

                            // app is outdated
                            AppDetailInfo updateInfo = new AppDetailInfo(name, packageName, version, versionCode, icon, versionStore, true, apkSource, apkFile);
                            Activity activity = getActivity();
                            if (activity != null) {
                                // Posts the add and notification to the UI thread; skipped when
                                // getActivity() returns null.
                                activity.runOnUiThread(new AdapterRefresher(UpdateCheckFragment.this, updateInfo));
                            }
                        }
                }
                    catch (Exception e) {
                }
            }
            // Runs once every package has been tried, whether or not any were listed.
            progressDialog.dismiss();
        }
    });
    scan.start();
}

    // fetch latest app version from play store
    public String fetchStoreVersion(String packageName) {

        // Stays null unless the whole fetch and select succeed.
        String versionStore = null;

        try {
            // The URL is the configured store address followed directly by the package name and a
            // language parameter.
            Connection doc = Jsoup.connect(PrefsManager.storeAddress(context) + packageName + "&hl=eng");
            doc.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            doc.referrer("http://www.google.com");

            // Takes the text of the eighth element the selector matches; fewer matches or a failed
            // request throw and are caught below.
            versionStore = doc.get().select(".hAyfc .htlgb").get(7).text();

        } catch (Exception e) {
        }

        // Callers get null for any failure, which the scan treats as a package to skip.
        return versionStore;
    }
}
