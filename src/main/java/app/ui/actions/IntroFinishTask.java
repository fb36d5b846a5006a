/*
 * Runnable that leaves the intro slides: it opens the main screen if the privacy policy was
 * accepted, otherwise the policy screen, and then finishes the intro activity.
 */
package app.ui.actions;

import android.content.Intent;

import com.mobile.softwareupdate.Activity.IntroSlidesActivity;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;

public class IntroFinishTask implements Runnable {
    public final IntroSlidesActivity activity;

    public IntroFinishTask(IntroSlidesActivity activity) { this.activity = activity; }
    @Override
    public void run()
    {
        Intent i = null;
        if (activity.prefs.isPrivacyPolicyAccepted()) {
            // lanzar inicio
            i = new Intent(activity.context, MainActivity.class);
        } else {
            // lanzar politicas de privacidad
            i = new Intent(activity.context, PrivacyPolicyActivity.class);
        }
        // Finishing after startActivity takes the intro off the back stack, so Back on the next
        // screen does not return to it.
        activity.startActivity(i);

        // cerrar la actividad
        activity.finish();
    }
}
