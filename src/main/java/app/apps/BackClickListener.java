/*
 * Routes a click to the host activity's onBackPressed, so the view acts like the back key.
 */
package app.apps;

import android.view.View;

public class BackClickListener implements View.OnClickListener
{
    public final DetailFragment fragment;

    public BackClickListener(final DetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        this.fragment.getActivity().onBackPressed();
    }
}
