package app.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * Handler for the cancel button. The isShowing check makes repeated clicks harmless.
 */
public class DialogDismisser implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * To dismiss dialog on click of cancel button.
     *  @param dialog the dialog instance
     */
    public DialogDismisser(final ExtractedAppsAdapter.AppViewHolder holder, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
