package app.apps;

/**
 * Runnable that notifies the UpdateCheckFragment adapter; it must be run on the UI thread.
 */
public class AdapterRefresher implements Runnable {

    public final UpdateCheckFragment owner;

    public AdapterRefresher(UpdateCheckFragment update_check_fragment) {

        // setup owner
        owner = update_check_fragment;
    }

    @Override
    public void run() {

        // refresh adapter
        owner.adapter.notifyDataSetChanged();
    }
}
