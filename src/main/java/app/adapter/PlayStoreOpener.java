/*
 * Handles the Play Store button of the dialog built by AppViewHolder.showPlayStoreDialog. The
 * dialog is dismissed first, then the package's store page opens through a market link, with the
 * web page as fallback when no activity handles that link.
 */
package app.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PlayStoreOpener implements View.OnClickListener {
    public final Dialog dialog;
    public final String packageName;
    public final ExtractedAppsAdapter.AppViewHolder holder;

    public PlayStoreOpener(final ExtractedAppsAdapter.AppViewHolder holder, final Dialog dialog, String packageName) {
        super();
        this.holder = holder;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        launchPlayStore(this.packageName);
    }

    private void launchPlayStore(final String pkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            adapter().context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The http link is tried only when the market link finds no handler.
            adapter().context.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private ExtractedAppsAdapter adapter() {
        return holder.adapter();
    }
}
