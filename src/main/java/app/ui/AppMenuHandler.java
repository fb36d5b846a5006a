/*
 * Shows a per-app popup menu when its view is clicked and turns the chosen item into a system
 * intent for that package. onClick inflates the menu, disables uninstall for system apps and
 * registers this object as the item listener, so onMenuItemClick runs for the menus built here.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.mobile.softwareupdate.R;

public class AppMenuHandler implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public final Context context;
    public final String packageName;

    public AppMenuHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(context, view);
        menu.inflate(R.menu.fragment_detail);

        boolean pt_isSystemApp = false;

        MenuItem uninstallItem = menu.getMenu().findItem(R.id.action_uninstall);
        // If the package is not found, the exception is printed and the app is treated as
        // non-system, so uninstall stays enabled.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                pt_isSystemApp = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        uninstallItem.setEnabled(!pt_isSystemApp);

        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id) {
            case R.id.action_view_in_settings:
                Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // Both intents address the app with a package: URI built from packageName, so the
                // settings screen and the uninstall prompt target this app.
                appSettingsIntent.setData(Uri.parse("package:" + packageName));
                context.startActivity(appSettingsIntent);
                return true;
            case R.id.action_uninstall:
                Intent intent = new Intent(Intent.ACTION_DELETE);
                intent.setData(Uri.parse("package:" + packageName));
                context.startActivity(intent);
                return true;
        }

        // Returning false tells PopupMenu that the item was not handled here.
        return false;
    }


}
