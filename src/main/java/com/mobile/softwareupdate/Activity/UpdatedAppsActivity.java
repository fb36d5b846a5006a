/*
 * Shows a single update-check screen: a banner ad in banner2, a back button, and
 * UpdateCheckFragment placed into R.id.loadFragment on creation. As on the app list screen, the
 * back button and the back key both go through onBackPressed, which starts MainActivity and
 * finishes this activity.
 */
package com.mobile.softwareupdate.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdView;
import com.mobile.softwareupdate.R;

import app.ui.HomeActivity;
import app.apps.UpdateCheckFragment;

public class UpdatedAppsActivity extends HomeActivity {

    public AdView bannerAd;
    public ImageView backButton;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();
        setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_update_apps);

        bannerAd = findViewById(R.id.banner2);
        loadBanner(bannerAd);

        context=this;

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //fragment manager
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // The only fragment this screen places. It is added to the back stack, but the back
        // handling below never pops that stack.
        fragmentTransaction.replace(R.id.loadFragment, new UpdateCheckFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always leads to a new MainActivity instead of removing the
        // fragment.
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
