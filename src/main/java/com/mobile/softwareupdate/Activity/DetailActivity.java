/*
 * Hosts a DetailFragment inside a FrameLayout built in code, forwarding the launching intent's
 * "pkg" string extra as the fragment's "pkg" argument. Back navigation opens UpdateActivity, while
 * the toolbar home button only finishes.
 */
package com.mobile.softwareupdate.Activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mobile.softwareupdate.R;

import app.apps.DetailFragment;
import app.ui.HomeActivity;

public class DetailActivity extends HomeActivity {

    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        HomeActivity.setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setFullScreen();
        context = DetailActivity.this;

        FrameLayout frame = new FrameLayout(this);
        // The same ID is reused as the replace container below; the two must match for the
        // fragment to be placed in this frame.
        frame.setId(34968);
        setContentView(frame);

        Intent pkgIntent = getIntent();
        // Null when the extra is missing; it is passed on unchanged.
        String pkgName = pkgIntent.getStringExtra("pkg");

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment detailFragment = new DetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("pkg", pkgName);
        detailFragment.setArguments(bundle);

        transaction.replace(34968, detailFragment).commit();

    }

    @Override
    public void onBackPressed() {
        // Back starts UpdateActivity rather than returning to the previous screen, and finish
        // removes this one from the stack.
        startActivity(new Intent(context, UpdateActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
