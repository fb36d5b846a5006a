/*
 * Runnable that moves from the privacy policy screen to the main screen. It starts MainActivity
 * from the policy activity's context, then finishes the policy activity so it leaves the back
 * stack.
 */
package app.ui.actions;

import android.content.Intent;

import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;

public class PolicyToMainTask implements Runnable {
    public final PrivacyPolicyActivity activity;
    public PolicyToMainTask(PrivacyPolicyActivity context)
    {
        activity = context;
    }
    @Override
    public void run()
    {
        Intent i = new Intent(activity.context, MainActivity.class);
        activity.startActivity(i);

        // cerrar pantalla de politicas.
        activity.finish();
    }
}
