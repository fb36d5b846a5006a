/*
 * Runnable that routes the app out of the splash screen. It checks stored flags in a fixed order,
 * starts the first matching screen and finishes the splash activity.
 */
package app.ui.actions;

import android.content.Intent;

import com.mobile.softwareupdate.Activity.IntroSlidesActivity;
import com.mobile.softwareupdate.Activity.LanguageActivity;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;
import com.mobile.softwareupdate.Activity.SplashActivity;

public class SplashNavigationTask implements Runnable {
    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        Intent i = null;
        // The language flag defaults to false and is checked first, so a fresh install reaches
        // language selection even though IsFirstTimeLaunch is also unset.
        if (!activity.prefs.prefs.getBoolean("KEY_PREF_LANGUAGE_SELECTED", false)) {
            // lanzar la pantalla de seleccion de lenguage
            i = new Intent(activity.context, LanguageActivity.class);
        } else if (activity.prefs.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            // lanzar pantalla inicial
            i = new Intent(activity.context, IntroSlidesActivity.class);
        } else if (activity.prefs.isPrivacyPolicyAccepted()) {
            // lanzar inicio
            i = new Intent(activity.context, MainActivity.class);
        } else {
            //lanzar politicas de privacidad
            i = new Intent(activity.context, PrivacyPolicyActivity.class);
        }
        activity.startActivity(i);

        // cerrar la ventana actual
        activity.finish();
    }
}
