/*
 * Background job, started on a new thread by LoadAppsTask, that fetches a store page for each app
 * in activity.appList and reads a published version string from it. The installed version is
 * compared with that string, and each app whose comparison yields false goes into
 * AppListHolder.apps as an AppDetailInfo; the count label is refreshed on the UI thread after each
 * addition. The scraped text passes between steps through the shared activity.pendingText field.
 */
package app.ui.actions;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import app.model.AppDetailInfo;
import app.ui.AppListHolder;
import app.ui.PrefsManager;
import com.mobile.softwareupdate.Activity.MainActivity;
import com.mobile.softwareupdate.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

public class UpdateCheckTask implements Runnable {
    public final MainActivity activity;

    public UpdateCheckTask(MainActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // With an empty list nothing runs, so the delayed task that clears the animation is not
        // scheduled either.
        if( activity.appList.size()>0 ) {

            for( int i=0; i < activity.appList.size(); i++ ) {

                // Clearing pendingText before each app means a value left over from the previous
                // app is never compared against this one.
                activity.pendingText = null;

                final String name = activity.appList.get(i).name;
                final String packageName = activity.appList.get(i).packageName;
                final String version = activity.appList.get(i).version;
                final Float versionCode = activity.appList.get(i).versionCode;
                final Drawable icon = activity.appList.get(i).icon;

                try {
                    String url=PrefsManager.storeAddress(activity)+packageName+"&hl=eng";

                    // leer la version publicada en la pagina de Play Store
                    Connection connection = Jsoup.connect(url);
                    // A timeout of 0 makes Jsoup wait without limit, so each request blocks this
                    // background thread until the page arrives.
                    connection.timeout(0);
                    connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                    connection.referrer("http://www.google.com");

                    // Takes the text of the eighth element matching the selector; fewer matches
                    // throw, and the catch leaves pendingText null.
                    activity.pendingText=connection.get().select(".hAyfc .htlgb").get(7).text();
                } catch (Exception e) {

                    activity.pendingText  =null;
                }

                try {
                    // check for null
                    if (activity.pendingText == null || activity.pendingText.isEmpty()) {

                    } else {
                        // Versions are split on dots and compared segment by segment, and the
                        // first segment that differs decides; an installed segment beyond the
                        // store's last one counts as newer, and a non-numeric segment throws and
                        // the app is skipped by the catch below.
                        final String[] split = version.split("\\.");
                        final String[] remotesplit = activity.pendingText.split("\\.");

                        Boolean needToUpdate = null;
                        // Example: installed 1.2 against store 1.3 sees equal 1s, then 2 < 3 gives
                        // false, so the app is listed; installed 2.0 against store 1.9 gives true
                        // at once and is skipped.
                        for (int j = 0; j < split.length; j++) {

                            if (j >= remotesplit.length || Integer.parseInt(split[j]) > Integer.parseInt(remotesplit[j])) {
                                needToUpdate = true;
                                break;
                            } else if (Integer.parseInt(split[j]) < Integer.parseInt(remotesplit[j])) {
                                needToUpdate = false;
                                break;
                            } else {
                                // On equal segments the flag becomes whether the store text
                                // matches the installed version as a regular expression, where
                                // each dot matches any character; for 1.2 against 1.2 it stays
                                // true, so an identical version is not listed.
                                needToUpdate = activity.pendingText.matches(version);
                            }
                        }

                        // Only a false result adds the app, so the list collects apps whose
                        // installed version compares lower than the store's.
                        if (!needToUpdate) {
                            AppDetailInfo newAppDetail = new AppDetailInfo(name, packageName, version, versionCode, icon, activity.pendingText, true);
                            AppListHolder.apps.add(newAppDetail);

                            // Each addition posts its own count update; with a null context the
                            // update is skipped but the app stays in the list.
                            if(activity.context!=null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        activity.totalUpdateAppsCount.setText(String.valueOf(AppListHolder.apps.size()));
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }

                activity.pendingText = null;
            }

            // After a 3000 ms delay on the main looper the refresh animation is stopped, whether
            // or not any app was found; when none was, the count shows the no-update text.
            Handler handler = new Handler(Looper.getMainLooper());
            // The Handler is bound to the main looper, so the runOnUiThread call inside it runs
            // directly on that same thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppListHolder.apps.isEmpty()) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                activity.totalUpdateAppsCount.setText(activity.context.getResources().getString(R.string.no_update_avaible));
                                activity.refreshButton.clearAnimation();
                            }
                        });
                    } else {
                        activity.refreshButton.clearAnimation();
                    }
                }
            }, 3000);
        }
    }
}
