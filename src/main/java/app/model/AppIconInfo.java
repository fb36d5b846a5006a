package app.model;

import android.graphics.drawable.Drawable;

/**
 * Holder for an app's name, package, version and icon, with no version code; fields start null
 * until the constructor sets them.
 */
public class AppIconInfo
{
    public String name;
    public String packageName;
    public String version;
    public Drawable icon;

    public AppIconInfo(String a_name, String a_packageName, String a_version, Drawable a_icon)
    {
        name = a_name;
        packageName = a_packageName;
        version = a_version;
        icon = a_icon;
    }
}
