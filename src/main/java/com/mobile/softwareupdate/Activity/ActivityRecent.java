/*
 * Lists recently recorded apps. onCreate reads every row of the local Photos table, resolves each
 * stored package name to a label and icon through PackageManager, and collects AppIconInfo items.
 * The list then decides whether the empty-state layout shows and is handed to RecentAppsAdapter
 * for a vertical RecyclerView. All of this runs once, synchronously, during onCreate. The icon and
 * appInfo fields are scratch values overwritten for each row.
 */
package com.mobile.softwareupdate.Activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.mobile.softwareupdate.R;

import app.adapter.RecentAppsAdapter;
import app.model.AppIconInfo;
import app.ui.HomeActivity;
import app.ui.PhotoDatabaseHelper;

import java.util.ArrayList;

public class ActivityRecent extends HomeActivity {

    public Context context;
    public RecyclerView recyclerView;
    public RecentAppsAdapter adapter;
    public PackageManager packageManager;
    public PhotoDatabaseHelper dbHelper;
    public LinearLayout emptyLayout;

    public ArrayList<AppIconInfo> items;
    public Cursor cursor;
    public AdView adView;
    /**
     * Scratch fields overwritten on every loop pass; only their latest value is left after
     * onCreate.
     */
    public Drawable icon;
    public ApplicationInfo appInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setFullScreen calls requestWindowFeature, which Android only accepts before
        // setContentView, so this order must be kept.
        HomeActivity.setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setFullScreen();
        setContentView(R.layout.activity_recent);

        emptyLayout = findViewById(R.id.empty_layout);
        context = ActivityRecent.this;
        adView = findViewById(R.id.banner4);
        loadBanner(adView);

        items = new ArrayList<>();
        dbHelper = new PhotoDatabaseHelper(this);
        recyclerView = findViewById(R.id.recyclerview_recent_apps);
        // Tells RecyclerView that item changes do not resize the view itself, letting it skip full
        // relayouts.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        packageManager = context.getPackageManager();

        // The cursor is opened here and closed after the loop; column 1 holds the package name.
        cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM Photos", null);
        while (cursor.moveToNext()) {

            String pkgName = cursor.getString(1);
            String appName;

            try {
                appInfo = packageManager.getApplicationInfo(pkgName, 0);
                // When the lookup fails, icon is reset, so a missing package shows no icon.
                icon = packageManager.getApplicationIcon(pkgName);
                // If appInfo were null the row still gets the "Unknown" label, the same as a
                // failed lookup.
                appName = appInfo != null ? (String) packageManager.getApplicationLabel(appInfo) : "Unknown";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appName = "Unknown";
                icon = null;
            }

            // A row is added even when the package is gone, so the list holds one item per
            // database row.
            items.add(new AppIconInfo(appName, pkgName, "", icon));
        }
        // The items already hold the strings and icons, so the database can be released before the
        // adapter is built.
        cursor.close();
        dbHelper.close();

        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        adapter = new RecentAppsAdapter(this, items);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
