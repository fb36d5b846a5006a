/*
 * Shows an app list screen with a banner ad, a back button and two buttons. Each button swaps a
 * fragment into the R.id.loadFragment container. On creation the container holds AppScanFragment;
 * the user-apps and system-apps buttons replace it with a new fragment of their kind. Every
 * transaction is added to the back stack. However, onBackPressed does not call super: both the
 * back key and the back button start MainActivity and finish this screen, instead of stepping back
 * through the stacked fragments.
 */
package com.mobile.softwareupdate.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.mobile.softwareupdate.R;

import app.ui.HomeActivity;
import app.apps.AppScanFragment;
import app.apps.SystemAppsFragment2;
import app.apps.UserAppsFragment2;

public class UpdateActivity extends HomeActivity {

    public AdView bannerAd;
    public ImageView backButton;
    public Context context;
    public Button userAppsButton, systemAppsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();
        setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_apps);

        bannerAd = findViewById(R.id.banner1);
        loadBanner(bannerAd);

        // Assigned after the banner loads; only onBackPressed reads it, to build its intent.
        context=this;

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through the override, so this button behaves exactly like the back key.
                onBackPressed();
            }
        });

        userAppsButton = findViewById(R.id.user_apps);
        systemAppsButton = findViewById(R.id.system_apps);

        //fragment manager
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // The first fragment shown. Later replace calls swap out whatever the container holds.
        fragmentTransaction.replace(R.id.loadFragment, new AppScanFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        userAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Each click creates a fresh fragment and adds another back stack entry, so
                // repeated clicks stack duplicate entries.
                fragmentTransaction.replace(R.id.loadFragment, new UserAppsFragment2());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        systemAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Same pattern as the user-apps button, with the system-apps fragment.
                fragmentTransaction.replace(R.id.loadFragment, new SystemAppsFragment2());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Starts a new MainActivity and finishes this activity instead of popping the fragment
        // back stack.
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
