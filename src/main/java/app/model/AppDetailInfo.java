package app.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Detail record for one app; storeVersion stays null unless given, and file is set only by the
 * nine-argument constructor.
 */
public class AppDetailInfo
{
    public String name = "";
    public String packageName = "";
    public Float versionCode = 0.0f;
    public Drawable icon;
    public boolean isCompared;
    public String storeVersion = null;
    public File file;

    /**
     * a_version is accepted but not stored; file stays null with this constructor.
     */
    public AppDetailInfo(String a_name, String a_packageName, String a_version, Float a_versionCode, Drawable a_icon, String a_storeVersion, boolean a_isCompared)
    {
        name = a_name;
        packageName = a_packageName;
        versionCode = a_versionCode;
        icon = a_icon;
        storeVersion = a_storeVersion;
        isCompared = a_isCompared;
    }

    /**
     * a_version and a_sourceDir are accepted but not stored.
     */
    public AppDetailInfo(String a_name, String a_packageName, String a_version, Float a_versionCode, Drawable a_icon, String a_storeVersion, boolean a_isCompared, String a_sourceDir, File a_file)
    {
        name = a_name;
        packageName = a_packageName;
        versionCode = a_versionCode;
        icon = a_icon;
        storeVersion = a_storeVersion;
        isCompared = a_isCompared;
        file = a_file;
    }
}
