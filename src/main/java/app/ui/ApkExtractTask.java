/*
 * Copies one file to another on a background thread while a blocking progress dialog is shown,
 * then reports success or failure with a toast. The given context must be an Activity, since each
 * UI step is cast to one and posted through runOnUiThread. Because those posts run in order on the
 * UI thread, the dialog is always created before the dismiss that follows the copy.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.softwareupdate.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApkExtractTask extends Thread {

    public final File sourceFile;
    public final File destFile;
    public final Context context;
    /**
     * Color applied to the message text of the progress dialog.
     */
    public final int textColor;

    public AlertDialog progressDialog;
    public View progressView;

    public ApkExtractTask(Context a_context, File a_sourceFile, File a_destFile, String a_message,int a_textColor, View a_progress_dialog) {
        sourceFile = a_sourceFile;
        destFile = a_destFile;
        context = a_context;
        textColor = a_textColor;
        progressView = a_progress_dialog;
    }

    /**
     * Runs on the UI thread here; show true builds a non-cancelable dialog from dialog_progress
     * and tints its message, show false dismisses the dialog kept in progressDialog, so it needs
     * an earlier show true.
     */
    public void showProgress(boolean show)
    {
        if(show)
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            progressDialog = dialogBuilder.create();
            progressDialog.setCancelable(false);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View content = inflate.inflate(R.layout.dialog_progress, null, false);
            TextView viewMessage = (TextView)content.findViewById(R.id.tv_progress);
            viewMessage.setTextColor(textColor);
            progressDialog.setView(content);
            progressDialog.show();
        }
        else {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs on the new thread only when started with start(); calling run() directly would do the
     * copy on the caller's thread.
     */
    public void run() {
        super.run();
        // FileNotFoundException is handled before IOException because it is a subclass of it; both
        // branches dismiss the dialog and show the same failure toast.
        try {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(true);
                }
            });

            // Both streams are closed when the copy ends, also when an IOException is thrown.
            try (InputStream source = new FileInputStream(sourceFile);
                    OutputStream dest = new FileOutputStream(destFile)) {
                byte[] buf = new byte[9192];
                int length;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // bytes read, so a short last chunk is copied exactly.
                while ((length = source.read(buf)) > 0) {
                    dest.write(buf, 0, length);
                }
            }

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    Toast.makeText(context, context.getResources().getString(R.string.extracted)+" \u2714", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (final FileNotFoundException ex) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    Log.d("ExceptionApk", ex.getMessage());
                    Toast.makeText(context,
                            context.getResources().getString(R.string.unabletoext)+" \u2718", Toast.LENGTH_SHORT).show();
                }
            });
            ex.printStackTrace();
        } catch (final IOException e2) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    Log.d("ExceptionApk", e2.getMessage());
                    Toast.makeText(context,
                            context.getResources().getString(R.string.unabletoext)+" \u2718", Toast.LENGTH_SHORT).show();
                }
            });
            e2.printStackTrace();
        }
    }
}
