package app.apps;

import app.model.AppFileInfo;

/**
 * Posted to the UI thread, where it adds one app to the fragment's list. The fragment's adapter
 * must already exist from onCreateView.
 */
public class UserAppsRefresher implements Runnable
{
    public final UserAppsFragment fragment;
    public final AppFileInfo appInfo;

    public UserAppsRefresher(final UserAppsFragment fragment, final AppFileInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        this.fragment.apps.add(this.appInfo);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
