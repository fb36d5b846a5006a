/*
 * Shares, as plain text through a chooser, the address from PrefsManager.storeAddress joined
 * directly to the package name of the app at a fixed row index of an ExtractedAppsAdapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.ui.PrefsManager;

/**
 * Shares the row's store page address as text.
 */
public class ExtractedShareListener implements View.OnClickListener {
    public final ExtractedAppsAdapter adapter;
    public final int position;

    public ExtractedShareListener(ExtractedAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                PrefsManager.storeAddress(adapter.context) + adapter.apps.get(position).packageName);
        // The chooser makes the system offer the targets each time instead of using a remembered
        // default.
        adapter.context.startActivity(Intent.createChooser(intent, null));
    }
}
