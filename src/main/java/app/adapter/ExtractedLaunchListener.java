/*
 * Starts the launch intent of the app at a fixed row index of an ExtractedAppsAdapter, and does
 * nothing when the package manager returns no intent.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Opens the row's app through its launch intent, if it has one.
 */
public class ExtractedLaunchListener implements View.OnClickListener {
    public final ExtractedAppsAdapter adapter;
    /**
     * The index is read at click time, so the listener acts on whatever entry is then at this
     * index.
     */
    public final int position;

    public ExtractedLaunchListener(ExtractedAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = adapter.context.getPackageManager()
                .getLaunchIntentForPackage(adapter.apps.get(position).packageName);
        if (intent != null) {
            adapter.context.startActivity(intent);
        }
    }
}
