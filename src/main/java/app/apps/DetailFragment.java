/*
 * Detail screen for one package: onCreateView reads the package name from the pkg argument, loads
 * its PackageInfo with activities, fills the header, and adds one item_app row per activity whose
 * click goes to an ActivityLaunchListener. After a successful lookup it calls recordRecent, which
 * inserts the package into the Photos table only if no row has that pakage value. The back and
 * menu buttons are wired whether or not the lookup succeeded.
 */
package app.apps;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.AppMenuHandler;
import app.ui.PackageDates;
import app.ui.PhotoDatabaseHelper;
import com.mobile.softwareupdate.R;

/**
 * Shows one package's facts and its activities, each row launching its activity, and records the
 * package among the recent apps.
 */
public class DetailFragment extends Fragment {
    /**
     * Set in onCreateView and read by recordRecent, so recordRecent relies on onCreateView having
     * run first.
     */
    public String packageName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        packageName = getArguments().getString("pkg");
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        PackageManager pm = getActivity().getPackageManager();
        try {
            // GET_ACTIVITIES is what fills info.activities; without it the activity list below
            // stays empty.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            String name = info.applicationInfo.loadLabel(pm).toString();
            PackageDates dates = new PackageDates(getActivity());
            ((ImageView) view.findViewById(R.id.app_icon))
                    .setImageDrawable(info.applicationInfo.loadIcon(pm));
            ((TextView) view.findViewById(R.id.app_name)).setText(name);
            ((TextView) view.findViewById(R.id.app_package)).setText(packageName);
            ((TextView) view.findViewById(R.id.app_version)).setText(info.versionName);
            ((TextView) view.findViewById(R.id.installed_on)).setText(
                    getString(R.string.installed_on) + " " + dates.getFirstInstallTime(packageName));
            ((TextView) view.findViewById(R.id.update_on)).setText(
                    getString(R.string.updated_on) + " " + dates.getLastUpdateTime(packageName));

            LinearLayout list = view.findViewById(R.id.activities);
            // activities is null for a package that declares none, which leaves the list empty.
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    // Inflated against list so it gets that parent's layout params, but not
                    // attached; it is added by hand below.
                    View row = inflater.inflate(R.layout.item_app, list, false);
                    ActivityViewHolder holder = new ActivityViewHolder(this, row);
                    holder.icon.setImageDrawable(activity.loadIcon(pm));
                    holder.nameView.setText(activity.loadLabel(pm));
                    holder.classView.setText(activity.name);
                    row.setOnClickListener(new ActivityLaunchListener(holder, activity));
                    list.addView(row);
                }
            }
            // This call sits inside the try, so a package that cannot be found is never recorded.
            recordRecent(name, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // For a missing package the view keeps the layout's default texts and gets no activity
            // rows.
            e.printStackTrace();
        }
        view.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.menu).setOnClickListener(new AppMenuHandler(getActivity(), packageName));
        return view;
    }

    /**
     * Stores the package in the Photos table unless it is there already.
     */
    public void recordRecent(String name, String version) {
        SQLiteDatabase db = new PhotoDatabaseHelper(getActivity()).getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT ID FROM Photos WHERE pakage = ?", new String[]{packageName});
        // No row means the package is new, so opening the same package twice leaves a single row.
        if (!cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put("pakage", packageName);
            values.put("name", name);
            // The versionName string, e.g. 2.3, goes into the vCode column.
            values.put("vCode", version);
            db.insert("Photos", null, values);
        }
        cursor.close();
    }

    /**
     * One row of the activity list.
     */
    public static class ActivityViewHolder {
        public final DetailFragment fragment;
        public final ImageView icon;
        public final TextView nameView;
        public final TextView classView;

        public ActivityViewHolder(DetailFragment fragment, View row) {
            this.fragment = fragment;
            icon = row.findViewById(R.id.app_icon);
            nameView = row.findViewById(R.id.app_name);
            // The activity class name, e.g. com.example.viewed.Main, is shown in the app_package
            // view.
            classView = row.findViewById(R.id.app_package);
        }
    }
}
