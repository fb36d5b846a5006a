/*
 * Click handler that exits the privacy policy screen: it finishes the policy activity held from
 * construction and dismisses the dialog shown over it.
 */
package app.ui.actions;

import android.app.Dialog;
import android.view.View;

import com.mobile.softwareupdate.Activity.PrivacyPolicyActivity;

public class PolicyExitListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;
    public final Dialog dialog;
    public PolicyExitListener(PrivacyPolicyActivity context, Dialog dialog)
    {
        activity = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        dialog.dismiss();
    }
}
