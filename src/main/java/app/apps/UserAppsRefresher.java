package app.apps;

/**
 * Posted to the UI thread. The fragment's adapter must already exist from onCreateView.
 */
public class UserAppsRefresher implements Runnable
{
    public final UserAppsFragment fragment;

    public UserAppsRefresher(final UserAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
