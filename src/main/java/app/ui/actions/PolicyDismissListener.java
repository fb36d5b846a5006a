/*
 * Click handler that closes the given dialog and leaves the privacy policy activity running; the
 * activity argument is not kept.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;

public class PolicyDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public PolicyDismissListener(PrivacyPolicyActivity context, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
