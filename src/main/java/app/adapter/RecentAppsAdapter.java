/*
 * RecyclerView adapter that fills item_app rows with each AppIconInfo's icon, name and package
 * name. Its nested AppViewHolder looks the three views up once per inflated row and is also used
 * by InstalledAppsAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppIconInfo;
import com.mobile.softwareupdate.R;

import java.util.ArrayList;

/**
 * Rows of recently viewed apps: icon, name and package.
 */
public class RecentAppsAdapter extends RecyclerView.Adapter<RecentAppsAdapter.AppViewHolder> {
    public final Context context;
    public final ArrayList<AppIconInfo> apps;

    public RecentAppsAdapter(Context context, ArrayList<AppIconInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the stored context, not the parent's, with attachToRoot false as
        // RecyclerView requires.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.icon.setImageDrawable(apps.get(position).icon);
        holder.nameView.setText(apps.get(position).name);
        holder.packageView.setText(apps.get(position).packageName);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Static so other adapters can build it from any inflated item_app view; that view must
     * contain app_icon, app_name and app_package.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameView;
        public final TextView packageView;

        public AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            nameView = view.findViewById(R.id.app_name);
            // Here app_package holds a package name, while DetailFragment puts an activity class
            // name in a view with the same id.
            packageView = view.findViewById(R.id.app_package);
        }
    }
}
