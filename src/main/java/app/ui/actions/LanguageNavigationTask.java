/*
 * Runnable run after the language choice; it picks the next screen from stored preferences, starts
 * it and finishes the language activity.
 */
package app.ui.actions;

import android.content.Intent;

import com.mobile.softwareupdate.Activity.IntroSlidesActivity;
import com.mobile.softwareupdate.Activity.LanguageActivity;
import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;

public class LanguageNavigationTask implements Runnable {
    public final LanguageActivity activity;
    public LanguageNavigationTask(LanguageActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        Intent i = null;
        // IsFirstTimeLaunch defaults to true when never stored. The intro opens on a first launch
        // or when the policy is already accepted, so the policy screen opens only on a repeat
        // launch with the policy not yet accepted.
        if (activity.prefs.prefs.getBoolean("IsFirstTimeLaunch", true)) {
            // lanzar pantalla inicial
            i = new Intent(activity.context, IntroSlidesActivity.class);
        } else if (activity.prefs.isPrivacyPolicyAccepted()) {
            // lanzar pantalla inicial
            i = new Intent(activity.context, IntroSlidesActivity.class);
        } else {
            //lanzar politicas de privacidad
            i = new Intent(activity.context, PrivacyPolicyActivity.class);
        }
        activity.startActivity(i);

        // cerrar la ventana de seleccion de lenguage
        activity.finish();
    }
}
