/*
 * Privacy-policy gate. The accept button is enabled only while all four checkboxes are ticked, and
 * accepting or declining stores the choice as a boolean through PrefsManager. Accepting then hands
 * off to PolicyToMainTask on the main executor; declining finishes the activity. On the first run,
 * tracked by a separate flag in the default shared preferences, a consent dialog with exit and
 * continue actions appears over the screen.
 */
package com.mobile.softwareupdate.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mobile.softwareupdate.R;

import app.ui.HomeActivity;
import app.ui.PrefsManager;
import app.ui.actions.PolicyDismissListener;
import app.ui.actions.PolicyExitListener;
import app.ui.actions.PolicyToMainTask;

public class PrivacyPolicyActivity extends HomeActivity {
    public static final int DEFAULT_INDEX = 0;
    public Context context;
    public Button acceptButton, declineButton;
    public CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    public SharedPreferences sharedPreferences;

    /**
     * All four boxes share this listener and every case does the same recount, so the id switch
     * only filters out views other than these boxes.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()){
                case R.id.acPP_CheckBox1:
                    updateAcceptButton();
                    break;
                case R.id.acPP_CheckBox2:
                    updateAcceptButton();
                    break;
                case R.id.acPP_CheckBox3:
                    updateAcceptButton();
                    break;
                case R.id.acPP_CheckBox4:
                    updateAcceptButton();
                    break;
            }
        }
    };

    /**
     * Both buttons route to savePolicyAcceptance; accept can be clicked only after
     * updateAcceptButton has enabled it.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.acPP_btnAccept:
                    savePolicyAcceptance(PrivacyPolicyActivity.this, true);
                    break;
                case R.id.acPP_btnDecline:
                    savePolicyAcceptance(PrivacyPolicyActivity.this, false);
                    break;
            }
        }
    };

    /**
     * commit writes synchronously, so the stored choice is saved before navigating or finishing.
     * It reads preferenceStore, which onCreate assigns before the buttons get their listener.
     */
    public static void savePolicyAcceptance(PrivacyPolicyActivity activity, boolean acceptance){
        activity.preferenceStore.editor.putBoolean("KEY_PREF_PRIVACEY_POLICY_ACCEPTANCE", acceptance);
        activity.preferenceStore.editor.commit();
        if (acceptance){
            ContextCompat.getMainExecutor(activity.context).execute(new PolicyToMainTask(activity));
        } else {
            activity.finish();
        }
    }
    public PrefsManager preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setBarColors(this, R.color.colorPrimaryDark, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_privacy_policy);
        context = this;
        preferenceStore = new PrefsManager(this);

        acceptButton = findViewById(R.id.acPP_btnAccept);
        declineButton = findViewById(R.id.acPP_btnDecline);
        checkBox1 = findViewById(R.id.acPP_CheckBox1);
        checkBox2 = findViewById(R.id.acPP_CheckBox2);
        checkBox3 = findViewById(R.id.acPP_CheckBox3);
        checkBox4 = findViewById(R.id.acPP_CheckBox4);

        acceptButton.setOnClickListener(clickListener);
        declineButton.setOnClickListener(clickListener);

        checkBox1.setOnCheckedChangeListener(checkedChangeListener);
        checkBox2.setOnCheckedChangeListener(checkedChangeListener);
        checkBox3.setOnCheckedChangeListener(checkedChangeListener);
        checkBox4.setOnCheckedChangeListener(checkedChangeListener);

        // Sets the starting state: with all boxes unchecked, the accept button starts out
        // disabled.
        updateAcceptButton();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag reads false until the first onCreate. It is written true before the dialog is
        // shown, so the consent dialog appears once even if the user leaves through exit.
        boolean firstStart = sharedPreferences.getBoolean("consert", false);

        if (!firstStart) {
            sharedPreferences.edit().putBoolean("consert", true).commit();
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.conset_form);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            TextView exit =  dialog.findViewById(R.id.consert_exit);
            TextView cancel =  dialog.findViewById(R.id.consert_continue);

            exit.setOnClickListener(new PolicyExitListener(this, dialog));
            cancel.setOnClickListener(new PolicyDismissListener(this, dialog));

            dialog.show();

        }
    }

    /**
     * Enabled only when all four boxes are checked; for example, three ticks leave it disabled.
     */
    public final void updateAcceptButton(){
        if (checkBox1.isChecked() && checkBox2.isChecked() && checkBox3.isChecked() && checkBox4.isChecked()){
            acceptButton.setEnabled(true);
        } else {
            acceptButton.setEnabled(false);
        }

    }
}
