package app.apps;

import app.model.AppDetailInfo;

/**
 * Runnable that adds an outdated app to the UpdateCheckFragment list and notifies its adapter; it
 * must be run on the UI thread.
 */
public class AdapterRefresher implements Runnable {

    public final UpdateCheckFragment owner;
    public final AppDetailInfo updateInfo;

    public AdapterRefresher(UpdateCheckFragment update_check_fragment, AppDetailInfo updateInfo) {

        // setup owner
        owner = update_check_fragment;
        this.updateInfo = updateInfo;
    }

    @Override
    public void run() {

        // refresh adapter
        owner.updateList.add(updateInfo);
        owner.adapter.notifyDataSetChanged();
    }
}
