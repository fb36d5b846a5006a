/*
 * Click handler that opens the system screen listing all installed applications and then dismisses
 * the given dialog.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.mobile.softwareupdate.Activity.MainActivity;

public class ManageAppsListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public ManageAppsListener(MainActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // mostrar pantalla de administrar aplicaciones
        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
        // resolveActivity returns null when no activity handles the intent; the start is then
        // skipped, while the dialog is still dismissed.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
