/*
 * RecyclerView adapter over a list of AppFileInfo that shows icon, name and package in item_app
 * rows, reusing RecentAppsAdapter's holder. Tapping a row starts an ApkExtractTask with the app's
 * file as source and, as destination, a file named after the app with an .apk suffix in the
 * app-specific external APK folder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppFileInfo;
import app.ui.ApkExtractTask;
import com.mobile.softwareupdate.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of installed apps; tapping one copies its APK to the app's folder on external storage.
 */
public class InstalledAppsAdapter extends RecyclerView.Adapter<RecentAppsAdapter.AppViewHolder> {
    public final ArrayList<AppFileInfo> apps;

    public InstalledAppsAdapter(ArrayList<AppFileInfo> apps) {
        // The list is kept by reference, so the caller's later edits to it are what the adapter
        // shows.
        this.apps = apps;
    }

    @NonNull
    @Override
    public RecentAppsAdapter.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecentAppsAdapter.AppViewHolder holder = new RecentAppsAdapter.AppViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
        // The listener is attached once per holder and reads the holder's adapter position on each
        // tap, so a recycled holder acts on the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFileInfo app = apps.get(holder.getAdapterPosition());
                Context context = v.getContext();
                // For an app named Notes this is Notes.apk inside getExternalFilesDir("APK").
                File dest = new File(context.getExternalFilesDir("APK"), app.name + ".apk");
                new ApkExtractTask(context, app.file, dest, app.name,
                        context.getResources().getColor(R.color.text_dark), null).start();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentAppsAdapter.AppViewHolder holder, int position) {
        holder.icon.setImageDrawable(apps.get(position).icon);
        holder.nameView.setText(apps.get(position).name);
        holder.packageView.setText(apps.get(position).packageName);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
