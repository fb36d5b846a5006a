/*
 * Binds each AppDetailInfo in apps to a row of item_layout_updated_app. Each row shows the icon,
 * name, package, version code, and the install and update times that PackageDates looks up by
 * package name. isCompared and storeVersion decide whether the row shows its update panel or its
 * up-to-date panel. Tapping a row either opens DetailActivity or shows a dialog whose buttons are
 * handled by PlayStoreOpener and DialogDismisser. The list is the caller's own instance, so the
 * owner adds entries and calls notifyDataSetChanged on the main thread.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppDetailInfo;
import app.ui.PackageDates;
import com.mobile.softwareupdate.Activity.DetailActivity;
import com.mobile.softwareupdate.R;

import java.util.ArrayList;

public class ExtractedAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Context context;
    public final PackageDates formatter;
    /**
     * The empty list is replaced in the constructor, so rows always come from the list the caller
     * passed in, and later additions to it show up after a refresh.
     */
    public ArrayList<AppDetailInfo> apps = new ArrayList<AppDetailInfo>();

    @Override
    public int getItemViewType(final int position)
    {
        // There is only one row type, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent,
            int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View sView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_updated_app, parent, false);
        return new AppViewHolder(sView);
    }

    public ExtractedAppsAdapter(Context context, final ArrayList<AppDetailInfo> apps) {
        this.context = context;
        this.apps = apps;
        // One PackageDates is built per adapter from the same context and reused on every bind.
        formatter = new PackageDates(context);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position)
    {
        // The cast holds because onCreateViewHolder only returns AppViewHolder.
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        appViewHolder.icon.setImageDrawable(apps.get(position).icon);
        appViewHolder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        appViewHolder.nameView.setText(apps.get(position).name);
        appViewHolder.packageView.setText(apps.get(position).packageName);
        // The version column shows the version code as a float string, e.g. 1203.0 prints "1203.0".
        appViewHolder.versionView.setText(String.valueOf(apps.get(position).versionCode));
        // Concatenating with the empty string turns the looked-up time into text; both times are
        // looked up again on every bind.
        appViewHolder.installedOnView.setText("" + formatter.getFirstInstallTime(apps.get(position).packageName));
        appViewHolder.updateOnView.setText("" + formatter.getLastUpdateTime(apps.get(position).packageName));
        // The update panel is shown only for compared entries whose storeVersion is not
        // exactly "-". matches("-") is a regex but only equals the one-character string "-".
        if (apps.get(position).isCompared && !apps.get(position).storeVersion.matches("-")) {
            // Both layouts are set on every bind because recycled holders keep the visibility from
            // their previous row.
            appViewHolder.updatedLayout.setVisibility(View.GONE);
            appViewHolder.updateLayout.setVisibility(View.VISIBLE);
        } else {
            appViewHolder.updatedLayout.setVisibility(View.VISIBLE);
            appViewHolder.updateLayout.setVisibility(View.GONE);
        }
        // Each bind makes new listeners that capture the position of this bind, unlike the row
        // click, which reads getAdapterPosition when clicked.
        appViewHolder.launchButton.setOnClickListener(new ExtractedLaunchListener(this, position));
        appViewHolder.shareButton.setOnClickListener(new ExtractedShareListener(this, position));
        appViewHolder.uninstallButton.setOnClickListener(new ExtractedUninstallListener(this, position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The class is inner, not static, so its click code reads the adapter's apps and context
     * directly.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView packageView;
        public TextView versionView;
        public LinearLayout updatedLayout;
        public RelativeLayout updateLayout;
        public TextView installedOnView;
        public TextView updateOnView;
        public final ImageView launchButton;
        public final ImageView shareButton;
        public final ImageView uninstallButton;

        public AppViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.app_icon);
            nameView = (TextView) view.findViewById(R.id.app_name);
            packageView = (TextView) view.findViewById(R.id.app_package);
            versionView = (TextView) view.findViewById(R.id.app_version);
            updatedLayout = (LinearLayout) view.findViewById(R.id.updated);
            updateLayout = (RelativeLayout) view.findViewById(R.id.update);
            installedOnView = view.findViewById(R.id.installed_on);
            updateOnView = view.findViewById(R.id.update_on);
            launchButton = view.findViewById(R.id.lunch_app);
            shareButton = view.findViewById(R.id.share_app);
            uninstallButton = view.findViewById(R.id.unintsall_app);
            // The storeVersion markers "-", "~" and "*" open DetailActivity with the package
            // under the extra "pkg". Any other value offers the Play Store dialog instead.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // getAdapterPosition is read at click time, so the entry matches where the row
                    // sits now, even after the list grew.
                    if (apps.get(getAdapterPosition()).storeVersion.equals("-")
                            || apps.get(getAdapterPosition()).storeVersion.equals("~")
                            || apps.get(getAdapterPosition()).storeVersion.equals("*")) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("pkg", apps.get(getAdapterPosition()).packageName);
                        context.startActivity(intent);
                    } else {
                        String pkg = apps.get(getAdapterPosition()).packageName;
                        AppViewHolder.this.showPlayStoreDialog(pkg);
                    }
                }
            });
        }

        /**
         * Builds a dialog with no title, full width, content height and a transparent window
         * background, so only the layout's own shape shows. Back and outside taps close it. The
         * Play Store button dismisses it and opens pkg; cancel only dismisses it. A new dialog is
         * built on every call.
         */
        private void showPlayStoreDialog(final String pkg) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_play_store);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            TextView cancelButton = (TextView) dialog.findViewById(R.id.cancel_btn);
            TextView playStoreButton = (TextView) dialog.findViewById(R.id.btn_play_store);
            playStoreButton.setOnClickListener(new PlayStoreOpener(AppViewHolder.this, dialog, pkg));
            cancelButton.setOnClickListener(new DialogDismisser(AppViewHolder.this, dialog));
            dialog.show();
        }

        /**
         * Lets listeners outside this class, such as PlayStoreOpener, reach the enclosing adapter
         * and through it the context.
         */
        final ExtractedAppsAdapter adapter() {
            return ExtractedAppsAdapter.this;
        }
    }

}
