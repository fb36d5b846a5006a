package app.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Handler for the dialog's Play Store button. It closes the dialog, then opens the store listing
 * for the package.
 */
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
        // Dismissing before the launch keeps the dialog from still showing when the user returns.
        dialog.dismiss();
        launchPlayStore(this.packageName);
    }

    private void launchPlayStore(final String pkg) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        goToMarket.addFlags(1208483840);

        // The market: scheme needs a store app to handle it. Without one,
        // ActivityNotFoundException is thrown and the web listing URL is opened instead.
        try {
            adapter().context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            adapter().context.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private ExtractedAppsAdapter adapter() {
        return holder.adapter();
    }
}
