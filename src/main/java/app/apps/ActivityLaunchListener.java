/*
 * Starts the activity named by info inside the package shown by the holder's DetailFragment, in a
 * new task. Any exception from startActivity appears as a long toast with the exception text
 * instead of propagating.
 */
package app.apps;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

public class ActivityLaunchListener implements View.OnClickListener
{
    public final ActivityInfo info;
    public final DetailFragment.ActivityViewHolder holder;

    public ActivityLaunchListener(
            final DetailFragment.ActivityViewHolder holder, final ActivityInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClassName(holder.fragment.packageName, info.name);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            holder.fragment.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(
                    holder.fragment.getActivity(), e.toString(),
                    Toast.LENGTH_LONG
            ).show();
        }
    }
}
