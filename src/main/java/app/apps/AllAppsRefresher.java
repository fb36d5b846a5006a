package app.apps;

import app.model.AppFileInfo;

/**
 * Posted to the UI thread, where it adds one app to the fragment's list. The fragment's adapter
 * must already exist from onCreateView.
 */
public class AllAppsRefresher implements Runnable
{
    public final AppsListFragment fragment;
    public final AppFileInfo appInfo;

    public AllAppsRefresher(final AppsListFragment fragment, final AppFileInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        this.fragment.apps.add(this.appInfo);
        this.fragment.adapter.notifyDataSetChanged();
    }
}
