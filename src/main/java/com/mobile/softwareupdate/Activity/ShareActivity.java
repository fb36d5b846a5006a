/*
 * Screen for picking apps to share. It loads a banner ad, shows AppsListFragment in the
 * loadFragment container, and lets two buttons swap in the user-app or system-app list. Each swap
 * replaces the current fragment and is added to the back stack. Back, from the key or the back
 * icon, opens a new MainActivity and finishes this one.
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

import app.apps.AppsListFragment;
import app.apps.SystemAppsFragment;
import app.apps.UserAppsFragment;
import app.ui.HomeActivity;

public class ShareActivity extends HomeActivity {

    public ImageView backButton;
    public Context context;
    public Button userAppsButton, systemAppsButton;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_share);
        adView = (AdView)findViewById( R.id.banner3 );
        loadBanner(adView);

        context = this;
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the icon through the same back handling as the key.
                onBackPressed();
            }
        });

        userAppsButton = (Button) findViewById(R.id.user_apps);
        systemAppsButton = (Button) findViewById(R.id.system_apps);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first list shown before either button is pressed.
        transaction.replace(R.id.loadFragment, new AppsListFragment());
        transaction.addToBackStack(null);
        transaction.commit();

        userAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = ShareActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.loadFragment, new UserAppsFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        systemAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = ShareActivity.this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.loadFragment, new SystemAppsFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // MainActivity finishes itself when it opens this screen, so it is started again here.
        // Because super is not called, back does not pop the fragment back stack.
        startActivity(new Intent(context, MainActivity.class));
        finish();

    }
}
