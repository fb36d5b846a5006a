/*
 * Wraps the app's private preferences file com.mobile.softwareupdate, the same file HomeActivity
 * opens, and reads the privacy policy flag and the store address.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;

    public PrefsManager(Context context)
    {
        this.context = context;
        prefs = context
                .getSharedPreferences("com.mobile.softwareupdate", Context.MODE_PRIVATE);
        // One editor is made per instance; changes through it persist only after commit or apply.
        this.editor = this.prefs.edit();
    }

    public boolean isPrivacyPolicyAccepted() {
        // False while the key has never been written.
        return prefs.getBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE",false);
    }

    /**
     * The store page address up to the package name; runs and tests point it at another store.
     */
    public static String storeAddress(Context context) {
        return context.getSharedPreferences("com.mobile.softwareupdate", Context.MODE_PRIVATE)
                .getString("store_address", "https://play.google.com/store/apps/details?id=");
    }
}
