/*
 * Plain holder for an app's name, package, version text, numeric version code and icon; the
 * constructor overwrites each default, so null arguments stay null.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo
{
    public String name = "";
    public String packageName = "";
    public String version = "";
    public Float versionCode = 0.0f;
    public Drawable icon;

    public  AppInfo(String a_name, String a_packageName, String a_version, Float a_versionCode , Drawable a_icon){
        name = a_name;
        packageName = a_packageName;
        version = a_version;
        versionCode = a_versionCode;
        icon = a_icon;
    }
}
