package app.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Detail record for one app; installerPackage stays null unless given, and file is set only by the
 * nine-argument constructor.
 */
public class AppDetailInfo
{
    public String name = "";
    public String packageName = "";
    public Float rating = 0.0f;
    public Drawable icon;
    public boolean isSystemApp;
    public String installerPackage = null;
    public File file;

    /**
     * a_version is accepted but not stored; file stays null with this constructor.
     */
    public AppDetailInfo(String a_name, String a_packageName, String a_version, Float a_rating, Drawable a_icon, String a_installer, boolean a_isSystemApp)
    {
        name = a_name;
        packageName = a_packageName;
        rating = a_rating;
        icon = a_icon;
        installerPackage = a_installer;
        isSystemApp = a_isSystemApp;
    }

    /**
     * a_version and a_version_code are accepted but not stored.
     */
    public AppDetailInfo(String a_name, String a_packageName, String a_version, Float a_rating, Drawable a_icon, String a_installer, boolean a_isSystemApp, String a_version_code, File a_file)
    {
        name = a_name;
        packageName = a_packageName;
        rating = a_rating;
        icon = a_icon;
        installerPackage = a_installer;
        isSystemApp = a_isSystemApp;
        file = a_file;
    }
}
