package app.apps;

/**
 * Posted to the UI thread. The fragment's adapter must already exist from onCreateView.
 */
public class AllAppsRefresher implements Runnable
{
    public final AppsListFragment fragment;

    public AllAppsRefresher(final AppsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
