/*
 * Looks up when a package was first installed and last updated by reading PackageInfo fields by
 * name through reflection. The context is static, so each new instance replaces it for all
 * instances. Both lookups return null when the package is missing or one of the listed reflection
 * errors occurs.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.util.Date;

public class PackageDates {
    public static Context context;

    public PackageDates(Context context) 
    {
        PackageDates.context = context;
    }

    public Date getFirstInstallTime(String packageName) {
        try {
            PackageInfo packageInfo = null;
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            Field installed;
            installed = PackageInfo.class.getField("firstInstallTime");
            // The field holds milliseconds since the epoch, which Date takes as is.
            long timestamp = installed.getLong(packageInfo);
            return new Date(timestamp);
        } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException | IllegalArgumentException | SecurityException e) {
        }

        // Null means the date is unknown, so callers must handle it.
        return null;
    }

    public Date getLastUpdateTime(String packageName) {
        try {
            PackageInfo packageInfo = null;
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, 0);
            Field installed;
            installed = PackageInfo.class.getField("lastUpdateTime");

            long timestamp = installed.getLong(packageInfo);
            return new Date(timestamp);
        } catch (PackageManager.NameNotFoundException | IllegalAccessException | NoSuchFieldException | IllegalArgumentException | SecurityException e) {
        }

        return null;
    }
}
