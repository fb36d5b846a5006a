package app.model;

import android.graphics.drawable.Drawable;

import java.io.File;

public class AppFileInfo
{
    public String name = "";
    public String packageName = "";
    public Float rating = 0.0f;
    public Drawable icon;
    public File file;

    /**
     * Only name, package, rating, icon and file are kept; a_version and a_version_code are
     * accepted but not stored.
     */
    public AppFileInfo(String a_name, String a_packageName, String a_version, Float a_rating, Drawable a_icon, String a_version_code, File a_file)
    {
        name = a_name;
        packageName = a_packageName;
        rating = a_rating;
        icon = a_icon;
        file = a_file;
    }
}
