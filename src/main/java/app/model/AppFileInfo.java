package app.model;

import android.graphics.drawable.Drawable;

import java.io.File;

public class AppFileInfo
{
    public String name = "";
    public String packageName = "";
    public Float versionCode = 0.0f;
    public Drawable icon;
    public File file;

    /**
     * Only name, package, version code, icon and file are kept; a_version and a_sourceDir are
     * accepted but not stored.
     */
    public AppFileInfo(String a_name, String a_packageName, String a_version, Float a_versionCode, Drawable a_icon, String a_sourceDir, File a_file)
    {
        name = a_name;
        packageName = a_packageName;
        versionCode = a_versionCode;
        icon = a_icon;
        file = a_file;
    }
}
