/*
 * Click handler whose only action is dismissing the dialog supplied at construction; the activity
 * argument is not kept.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import com.mobile.softwareupdate.Activity.MainActivity;

public class DismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissListener(MainActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // cerrar la ventana
        dialog.dismiss();
    }
}
