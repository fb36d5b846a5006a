/*
 * Base activity with shared helpers: it wraps its context in the locale saved under language_key,
 * loads banner and interstitial ads, sets system bar colors and fullscreen, and checks for a Wi-Fi
 * or mobile connection. The interstitial arrives asynchronously, so interstitialAd keeps its old
 * value until the load callback sets it to the ad or to null.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mobile.softwareupdate.R;

import d.d.b.b.LocaleHelper;

public class HomeActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Set to the loaded ad on success and to null on failure, so a null value means no ad is
     * ready.
     */
    public InterstitialAd interstitialAd;


    public void loadBanner(AdView mAdView) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());
    }

    public void loadInterstitial(Context con) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();

        InterstitialAd.load(con, con.getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                interstitialAd = null;
            }
        });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String language = sharedPrefs.getString("language_key", "");

        super.attachBaseContext(LocaleHelper.setLocale(newBase, language));
    }


    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = getSharedPreferences("com.mobile.softwareupdate", MODE_PRIVATE);
        sharedPreferences.edit();
    }

    /**
     * Both color arguments are color resource ids resolved through the activity's resources;
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar colors.
     */
    public static void setBarColors(Activity activity, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
        window.setNavigationBarColor(activity.getResources().getColor(navigationBarColor));
    }

    /**
     * True when at least one network of type WIFI or MOBILE is connected or connecting; networks
     * of any other type are ignored.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
        boolean wifi = false, mobile = false;

        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnectedOrConnecting())
                    wifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnectedOrConnecting())
                    mobile = true;
        }

        return wifi || mobile;
    }

    /**
     * requestWindowFeature must run before setContentView, so this has to be called early in
     * onCreate.
     */
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
