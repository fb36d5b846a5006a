package app.apps;

/**
 * Posted to the UI thread. The fragment's adapter must already exist from onCreateView.
 */
public class SystemAppsRefresher implements Runnable
{
    public final SystemAppsFragment fragment;

    public SystemAppsRefresher(final SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
