/*
 * Runs the splash screen. It starts an interstitial load, then reveals the start button three
 * seconds after each resume. A click on that button checks the inherited interstitialAd. If it is
 * set, a loading dialog is shown for two seconds, then the ad is shown, and navigation happens
 * once the ad is dismissed. If it is null, navigation is posted to the main thread at once. The
 * handler and showButtonTask are shared between onResume and onPause, so a pause cancels a reveal
 * that is still pending.
 */
package com.mobile.softwareupdate.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.mobile.softwareupdate.R;

import app.ui.HomeActivity;
import app.ui.actions.SplashNavigationTask;
import app.ui.PrefsManager;

public class SplashActivity extends HomeActivity {

    /**
     * Runs showButtonTask after a delay; onPause removes the task from it, so the button is not
     * revealed while the screen is paused.
     */
    public Handler handler;
    /**
     * Rebuilt on every onResume and cancelled in onPause. Because onResume always runs before
     * onPause, it is set by the time it is removed.
     */
    public Runnable showButtonTask;
    public Button startButton;
    public PrefsManager prefs;
    public Context context;
    public ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setFullScreen();
        setBarColors(this, R.color.dark_blue, R.color.dark_blue);
        setContentView(R.layout.activity_splash);
        context = this;
        // The ad request starts here, well before the button can appear at least three seconds
        // later.
        loadInterstitial(this);

        // Only shown when an ad object exists, to cover the fixed two-second wait before the ad.
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setTitle("Loading Ad");
        loadingDialog.setMessage("Please wait...");

        handler = new Handler();

        prefs = new PrefsManager(context);

        startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    loadingDialog.show();

                    // 2000 ms total with 1000 ms ticks. onTick does nothing, so the timer only
                    // delays showing the ad by two seconds.
                    new CountDownTimer(2000, 1000)
                    {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // not used
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                            interstitialAd.show(SplashActivity.this);
                        }

                    }.start();

                    // Set in the same click handler that starts the timer, so it is attached
                    // before onFinish can show the ad.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Starts loading the next interstitial before navigating, so returning
                            // to this screen can show an ad again.
                            loadInterstitial(SplashActivity.this);
                            ContextCompat.getMainExecutor(context).execute(new SplashNavigationTask(SplashActivity.this));
                        }

                    });
                } else {
                    // With no ad object there is no dialog or delay, and the same navigation task
                    // is posted directly.
                    ContextCompat.getMainExecutor(context).execute(new SplashNavigationTask(SplashActivity.this));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        handler.removeCallbacks(showButtonTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        showButtonTask = new Runnable() {
            @Override
            public void run() {
                startButton.setVisibility(View.VISIBLE);
            }
        };

        // 3000 ms after every resume; leaving and returning restarts this countdown.
        handler.postDelayed(showButtonTask, 3000);
    }
}
