/*
 * Starts the system uninstall flow for the app at a fixed row index of an ExtractedAppsAdapter.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Asks the system to uninstall the row's app.
 */
public class ExtractedUninstallListener implements View.OnClickListener {
    public final ExtractedAppsAdapter adapter;
    public final int position;

    public ExtractedUninstallListener(ExtractedAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // ACTION_DELETE identifies its target by a package URI, e.g. package:com.example.app.
        intent.setData(Uri.parse("package:" + adapter.apps.get(position).packageName));
        adapter.context.startActivity(intent);
    }
}
