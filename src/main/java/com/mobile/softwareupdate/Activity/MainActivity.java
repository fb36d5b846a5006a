/*
 * Home screen built from a navigation drawer and a set of tiles, each of which leads to another
 * screen or a dialog. The all-apps, updates and share tiles share one pattern. Each lifts the tile
 * and waits 500 ms. If an interstitial ad is loaded, it shows loadingDialog for two seconds, then
 * the ad, and opens the target and finishes this activity only once the ad is dismissed. With no
 * ad, it opens the target at once. The updates tile also needs a network and the share tile needs
 * storage-write permission; without them each shows its own dialog instead. The back key opens an
 * exit confirmation rather than closing the screen.
 */
package com.mobile.softwareupdate.Activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.mobile.softwareupdate.R;

import app.model.AppInfo;
import app.ui.HomeActivity;
import app.ui.actions.CloseDialogListener;
import app.ui.actions.DeviceInfoListener;
import app.ui.actions.DismissDialogListener;
import app.ui.actions.DismissListener;
import app.ui.actions.LoadAppsTask;
import app.ui.actions.ManageAppsListener;
import app.ui.actions.StoragePermissionListener;


import java.util.ArrayList;

/**
 * Registers itself with the drawer in onCreate, so every drawer item selection arrives at
 * onNavigationItemSelected below.
 */
public class MainActivity extends HomeActivity implements NavigationView.OnNavigationItemSelectedListener{

    public LinearLayout aboutPhoneLayout, allUpdateLayout, allAppsLayout ,shareApkLayout, appInfoLayout, recentAppsLayout;
    public ImageView menuButton , backMenuButton, refreshButton;
    /**
     * Set to this in onCreate and used by the anonymous listeners for intents and string lookups;
     * it is null until onCreate runs.
     */
    public Context context;
    public TextView totalAppsCount, totalUpdateAppsCount;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public static final int DEFAULT_INDEX = 0;
    public String pendingText = null;
    public ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * Created once in onCreate and shared by every ad flow, which shows it for the two seconds
     * before the ad appears; the timer's onFinish dismisses it, not the user.
     */
    public ProgressDialog loadingDialog;

    /**
     * Animates translationY from fromY to toY pixels over 50 ms. Taps use it in pairs: 0 to -20
     * lifts the tile 20 px, and 500 ms later 0 to 0 puts it back at rest, giving a short press
     * bounce.
     */
    public static void animateTranslation(final MainActivity mainActivity, final View view, final float fromY, float toY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(50);
        animator.start();
    }

        @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_main);

        // Requests GET_ACCOUNTS on each onCreate where it is not yet held; request code 101 is the
        // one onRequestPermissionsResult matches. The empty granted branch means nothing more
        // happens when it is already held.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
        }else{
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.GET_ACCOUNTS}, 101);
        }

            // interstitialAd is inherited from HomeActivity; loadInterstitial is called only when
            // no ad is held, so an ad loaded earlier is kept rather than replaced.
            if (interstitialAd == null) {
                loadInterstitial(this);
            }

            // The tiles' ad flows all show and dismiss this same dialog instance.
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setTitle("Loading Ad");
            loadingDialog.setMessage("Please wait...");

            // Set up the navigation drawer.
            drawerLayout = findViewById(R.id.drawer_layout);
            navigationView = findViewById(R.id.nav_view);
            // The header is the navigation view's first header; the back button is looked up inside
            // it, not in the activity layout.
            View headerView = navigationView.getHeaderView(0);
            menuButton = findViewById(R.id.menu);
            backMenuButton = headerView.findViewById(R.id.back_menu);

            navigationView.setNavigationItemSelectedListener(this);
            // A null tint list keeps the menu icons in their own drawable colours instead of the
            // default tint.
            navigationView.setItemIconTintList(null);

            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the drawer at the START edge with animation; a layout without such a
                    // drawer throws an explicit error instead of a silent no-op.
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });

            backMenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing false closes the drawer at once, without the slide animation used
                    // when a menu item is picked.
                    drawerLayout.closeDrawer(GravityCompat.START, false);
                }
            });
            totalAppsCount = (TextView) findViewById(R.id.count_total_apps);
            totalUpdateAppsCount = (TextView) findViewById(R.id.count_total_update_apps);
            refreshButton = (ImageView) findViewById(R.id.refresh);
            allAppsLayout = (LinearLayout) findViewById(R.id.allApps);
            recentAppsLayout = (LinearLayout) findViewById(R.id.btnRecentApps);

            allAppsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Lifts the tile now; the posted runnable drops it back and navigates 500 ms
                    // later, so the lift is visible before the screen changes.
                    animateTranslation(MainActivity.this, view, 0, -20);

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                public void run() {
                                    animateTranslation(MainActivity.this, view, 0, 0);

                                    // With an ad ready, the timer keeps loadingDialog up for 2000
                                    // ms before showing the ad; onTick fires at the 1000 ms mark
                                    // but does nothing.
                                    if (interstitialAd != null) {
                                        loadingDialog.show();
                                        new CountDownTimer(2000,1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }
                                            @Override
                                            public void onFinish() {
                                                loadingDialog.dismiss();
                                                interstitialAd.show(MainActivity.this);
                                            }
                                        }.start();
                                        // Attached right after the timer starts, so it is in place
                                        // well before the ad is shown 2 s later. Navigation to
                                        // UpdateActivity happens only here, on dismissal, which
                                        // also calls loadInterstitial for the next ad and finishes
                                        // this activity.
                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                loadInterstitial(MainActivity.this);
                                                startActivity(new Intent(MainActivity.this.context, UpdateActivity.class));
                                                finish();

                                            }
                                        });
                                    } else {
                                        // With no ad loaded, it goes straight to UpdateActivity
                                        // and finishes, with no dialog and no delay beyond the 500
                                        // ms bounce.
                                        startActivity(new Intent(MainActivity.this.context, UpdateActivity.class));
                                        finish();

                                    }
                                }
                            }, 500);
                }
            });

        allUpdateLayout = (LinearLayout) findViewById(R.id.allUpdate);
        allUpdateLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                animateTranslation(MainActivity.this, view, 0, -20);

                new android.os.Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                animateTranslation(MainActivity.this, view, 0, 0);

                                // With a network, this tile runs the same ad-then-navigate flow as
                                // the all-apps tile, targeting UpdatedAppsActivity. Without one,
                                // it shows the no-internet dialog and stays on this screen.
                                boolean isnetworkAvailable = isNetworkAvailable();
                                if(isnetworkAvailable){

                                    if (interstitialAd != null) {
                                        loadingDialog.show();
                                        new CountDownTimer(2000,1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }
                                            @Override
                                            public void onFinish() {
                                                loadingDialog.dismiss();
                                                interstitialAd.show(MainActivity.this);
                                            }
                                        }.start();
                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                loadInterstitial(MainActivity.this);
                                                startActivity(new Intent(MainActivity.this.context, UpdatedAppsActivity.class));
                                                finish();

                                            }
                                        });
                                    } else {
                                        startActivity(new Intent(MainActivity.this.context, UpdatedAppsActivity.class));
                                        finish();

                                    }

                                }else {
                                    // The dialog has no title bar, full width, wrap-content height
                                    // and a transparent window background so the layout's own
                                    // shape shows. Back presses and outside taps are disabled, so
                                    // the OK button's CloseDialogListener is the exit set up here.
                                    final Dialog dialog = new Dialog(MainActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dailog_internet);
                                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    String title = context.getResources().getString(R.string.connnect_internet);
                                    String desc = context.getResources().getString(R.string.all_apps_update);
                                    String txtOk = context.getResources().getString(R.string.done);

                                    TextView dailogTitle =  dialog.findViewById(R.id.dailog_title);
                                    TextView txtDescription =  dialog.findViewById(R.id.dailog_desc);
                                    dailogTitle.setText(title);
                                    txtDescription.setText(desc);
                                    Button btnOk =  dialog.findViewById(R.id.btnOK);
                                    btnOk.setText(txtOk);
                                    btnOk.setOnClickListener(new CloseDialogListener(MainActivity.this, dialog));
                                    dialog.show();

                                }

                            }
                        }, 500);



            }
        });

        shareApkLayout = (LinearLayout) findViewById(R.id.shareAPK);
        shareApkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current WRITE_EXTERNAL_STORAGE state to pick between the share flow
                // and the permission dialog; the result is otherwise only logged.
                boolean permissionGranted;
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.v("TAG", "Permission is granted");
                    permissionGranted = true;
                } else {

                    Log.v("TAG", "Permission is revoked");
                    permissionGranted = false;
                }


                // Unlike the other tiles, the bounce and the 500 ms delay happen only when
                // permission is held; a missing permission shows the dialog on the tap itself.
                if (permissionGranted) {

                    animateTranslation(MainActivity.this, view, 0, -20);

                    new android.os.Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                public void run() {
                                    animateTranslation(MainActivity.this, view, 0, 0);

                                    if (interstitialAd != null) {
                                        loadingDialog.show();
                                        new CountDownTimer(2000,1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }
                                            @Override
                                            public void onFinish() {
                                                loadingDialog.dismiss();
                                                interstitialAd.show(MainActivity.this);
                                            }
                                        }.start();
                                        // Same dismissal hook as the other tiles, opening
                                        // ShareActivity. ShareActivity's back handling starts
                                        // MainActivity again, which matters because this activity
                                        // is finished here.
                                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                loadInterstitial(MainActivity.this);
                                                startActivity(new Intent(MainActivity.this.context, ShareActivity.class));
                                                finish();

                                            }
                                        });
                                    } else {

                                        startActivity(new Intent(MainActivity.this.context, ShareActivity.class));
                                        finish();

                                    }
                                }
                            }, 500);
                } else {

                    // Built like the no-internet dialog, but its button runs
                    // StoragePermissionListener with this activity and the dialog.
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.permission_layout);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    String title = context.getResources().getString(R.string.storage_permission);
                    String perText = context.getResources().getString(R.string.feature);
                    String grantPermission = context.getResources().getString(R.string.grant);

                    TextView permisTitle =  dialog.findViewById(R.id.permission_title);
                    TextView permisDescription =  dialog.findViewById(R.id.permission_desc);
                    // The title joins storage_permission, a space, permission_text and a full
                    // stop. The description joins feature, permission_desc1, the same storage
                    // title and permission_desc2 with single spaces.
                    permisTitle.setText(title + " "+context.getResources().getString(R.string.permission_text)+".");
                    permisDescription.setText(perText+" "+context.getResources().getString(R.string.permission_desc1)+" "+title+" "+context.getResources().getString(R.string.permission_desc2));
                    Button subscribe =  dialog.findViewById(R.id.grant_permission);
                    subscribe.setText(grantPermission);
                    subscribe.setOnClickListener(new StoragePermissionListener(MainActivity.this, dialog));
                    dialog.show();
                }
            }
        });

        aboutPhoneLayout = (LinearLayout) findViewById(R.id.aboutPhone);
        aboutPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateTranslation(MainActivity.this, view, 0, -20);

                new android.os.Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                animateTranslation(MainActivity.this, view, 0, 0);

                                // A two-button dialog: DeviceInfoListener on OK and
                                // DismissListener on cancel, with back presses and outside taps
                                // disabled.
                                final Dialog dialog = new Dialog(MainActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.dailog_layout);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                String title = context.getResources().getString(R.string.about_title);
                                String desc = context.getResources().getString(R.string.about_desc);
                                String txtOk = context.getResources().getString(R.string.go_to_phone);

                                TextView dailogTitle =  dialog.findViewById(R.id.dailog_title);
                                TextView txtDescription =  dialog.findViewById(R.id.dailog_desc);
                                dailogTitle.setText(title);
                                txtDescription.setText(desc);
                                Button btnOk =  dialog.findViewById(R.id.btnOK);
                                btnOk.setText(txtOk);
                                btnOk.setOnClickListener(new DeviceInfoListener(MainActivity.this, dialog));
                                Button btncancel =  dialog.findViewById(R.id.btncancel);
                                btncancel.setText(context.getResources().getString(R.string.cancel));
                                btncancel.setOnClickListener(new DismissListener(MainActivity.this, dialog));
                                dialog.show();
                            }
                        }, 500);

            }
        });

        appInfoLayout = (LinearLayout) findViewById(R.id.btn_app_info);
        appInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tile has no bounce or delay; the settings dialog opens on the tap itself.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dailog_layout_apps_settings);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);


                TextView cancel =  dialog.findViewById(R.id.btn_cancel);
                TextView btnApp_settings =  dialog.findViewById(R.id.btn_apps_settings);

                btnApp_settings.setOnClickListener(new ManageAppsListener(MainActivity.this, dialog));
                cancel.setOnClickListener(new DismissDialogListener(MainActivity.this, dialog));

                dialog.show();
            }
        });


            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Spins about the icon's centre, 900 ms per turn, repeating without end;
                    // nothing here stops the spin.
                    RotateAnimation rotateImage = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateImage.setDuration(900);
                    rotateImage.setRepeatCount(Animation.INFINITE);
                    refreshButton.startAnimation(rotateImage);

                    // refresh in background thread
                    new Thread(new LoadAppsTask(MainActivity.this)).start();

                }
            });

            recentAppsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same ad gate as the tiles, but with no bounce, no delay and no finish, so
                    // ActivityRecent opens on top and back from it returns here.
                    if (interstitialAd != null) {
                        loadingDialog.show();
                        new CountDownTimer(2000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                                interstitialAd.show(MainActivity.this);
                            }
                        }.start();
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadInterstitial(MainActivity.this);
                                Intent intent = new Intent(MainActivity.this, ActivityRecent.class);
                                startActivity(intent);

                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this, ActivityRecent.class);
                        startActivity(intent);
                    }

                }
            });
    }


    /**
     * Back presses and outside taps can cancel this dialog, which keeps the activity open. Yes
     * finishes the activity and then dismisses the dialog; No only dismisses it.
     */
    public void showExitDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Button btnYes = dialog.findViewById(R.id.exit_yes);
        Button btnNo = dialog.findViewById(R.id.exit_no);
        btnYes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.finish();
                dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does not call super, so a back press never finishes this activity directly; it only opens
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * The drawer names no items of its own; selecting one closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Closes with animation; returning true tells NavigationView to show the item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // the result is read but not acted on
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            }
            default:

                // Any other request code gets the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
