/*
 * Click handler that asks the user for external storage write permission and closes the dialog
 * that offered the request.
 */
package app.ui.actions;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.mobile.softwareupdate.Activity.MainActivity;

public class StoragePermissionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public StoragePermissionListener(MainActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // solicitar permisos de ecritura en la memoria
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        // The request is asynchronous: its answer reaches the activity's permission callback later
        // with request code 1, so the dialog closes without waiting for it.
        dialog.dismiss();
    }
}
