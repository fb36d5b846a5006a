/*
 * Click handler that dismisses the dialog given at construction; the activity argument is accepted
 * but not kept.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import com.mobile.softwareupdate.Activity.MainActivity;

public class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    public CloseDialogListener(MainActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        //cerrar la ventana
        dialog.dismiss();
    }
}
