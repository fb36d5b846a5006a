/*
 * Click handler that opens the system device-information settings screen, then dismisses the given
 * dialog.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.mobile.softwareupdate.Activity.MainActivity;

public class DeviceInfoListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public DeviceInfoListener(MainActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // mostrar la pantalla de informacion de dispositivo
        Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
        // The screen is started only when some activity handles the intent, so startActivity never
        // gets an intent nothing can handle; the dialog is dismissed either way.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}
