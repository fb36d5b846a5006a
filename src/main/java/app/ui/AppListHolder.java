/*
 * One static list of app records, shared across the whole process.
 */
package app.ui;

import app.model.AppDetailInfo;

import java.util.ArrayList;

public class AppListHolder {
    public static ArrayList<AppDetailInfo> apps = new ArrayList<>();

}
