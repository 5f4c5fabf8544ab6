/*
 * Shows the app list and writes each switch change straight to NotificationRepository. Listeners
 * are attached once per inflated holder. Binding stores the row position as a tag on the row and
 * on each switch. The shared listeners read that tag to find the AppInfo in apps, update the
 * repository and then the in-memory row, so a later rebind shows the same state.
 */
package app.setting.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.garvovio.notification.core.ui.setting.apps.AppItemSettingActivity;

import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notification2.ViewIds;
import app.icon.AppInfo;
import app.icon.PackageModel;

public class AppListAdapter extends RecyclerView.Adapter {

    /**
     * Holds the row's views, looked up once per inflated row instead of on every bind.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public SwitchCompat selectSwitch;
        public View infoLayout;
        public SwitchCompat receiverSwitch;
        public SwitchCompat notifySwitch;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.iv_title);
            name = itemView.findViewById(ViewIds.tv_name);
            selectSwitch = itemView.findViewById(ViewIds.sw_select);
            infoLayout = itemView.findViewById(ViewIds.ll_infos);
            receiverSwitch = itemView.findViewById(ViewIds.sw_receiver);
            notifySwitch = itemView.findViewById(ViewIds.sw_notify);
        }
    }

    /**
     * Listeners index into this list by the tagged position and write the new switch states back
     * into its entries.
     */
    public List<AppInfo> apps;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.apps = apps;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appHolder = (AppViewHolder) holder;
        AppInfo app = apps.get(position);
        // A new PackageModel is created on every bind. Calling into() on the same ImageView
        // replaces any request still running for its previous row.
        Glide.with(appHolder.icon)
                .load(new PackageModel(app.packageName))
                .into(appHolder.icon);
        appHolder.name.setText(app.label);

        appHolder.itemView.setTag(position);

        // The tag is cleared before setChecked so the listener, which returns on a null tag,
        // ignores this programmatic change. The position is restored afterwards so real taps work.
        appHolder.selectSwitch.setTag(null);
        appHolder.selectSwitch.setChecked(app.enabled);
        appHolder.selectSwitch.setTag(position);

        // The receiver and notify switches are hidden while the app as a whole is off.
        appHolder.infoLayout.setVisibility(app.enabled ? View.VISIBLE : View.GONE);

        appHolder.receiverSwitch.setTag(null);
        appHolder.receiverSwitch.setChecked(app.receiverEnabled);
        appHolder.receiverSwitch.setTag(position);

        appHolder.notifySwitch.setTag(null);
        appHolder.notifySwitch.setChecked(app.notifyEnabled);
        appHolder.notifySwitch.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources._history_item_config,
                parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        // These listeners are shared objects attached once here; the row they act on comes only
        // from the tags set in onBindViewHolder.
        holder.itemView.setOnClickListener(itemClickListener);
        holder.selectSwitch.setOnCheckedChangeListener(enabledChangeListener);
        holder.receiverSwitch.setOnCheckedChangeListener(receiverChangeListener);
        holder.notifySwitch.setOnCheckedChangeListener(notifyChangeListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag();
            if (position == null) {
                return;
            }
            // Guards against a tag from an older binding that now points past the end of the list.
            if (position >= apps.size()) {
                return;
            }
            AppInfo app = apps.get(position);
            if (app == null) {
                return;
            }
            AppItemSettingActivity.start(v.getContext(), app.packageName);
        }
    };

    public CompoundButton.OnCheckedChangeListener enabledChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer position = (Integer) buttonView.getTag();
            if (position == null) {
                return;
            }
            AppInfo app = apps.get(position);
            if (app == null) {
                return;
            }
            // Turning the main switch on or off sets all three states together, both in the
            // repository and in memory.
            NotificationRepository.InstanceHolder.instance.setAllEnabled(app.packageName, isChecked);
            app.enabled = isChecked;
            app.receiverEnabled = isChecked;
            app.notifyEnabled = isChecked;

            // Rebinding shows or hides infoLayout and refreshes the two sub-switches. The null-tag
            // step in binding keeps that refresh from firing these listeners again.
            notifyItemChanged(position);
        }
    };

    public CompoundButton.OnCheckedChangeListener receiverChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer position = (Integer) buttonView.getTag();
            if (position == null) {
                return;
            }
            AppInfo app = apps.get(position);
            if (app == null) {
                return;
            }
            NotificationRepository.InstanceHolder.instance.setReceiverEnabled(app.packageName, isChecked);
            // Only this one flag changes, so no rebind is needed.
            app.receiverEnabled = isChecked;
        }
    };

    public CompoundButton.OnCheckedChangeListener notifyChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Integer position = (Integer) buttonView.getTag();
            if (position == null) {
                return;
            }
            AppInfo app = apps.get(position);
            if (app == null) {
                return;
            }
            NotificationRepository.InstanceHolder.instance.setNotifyEnabled(app.packageName, isChecked);
            // Same pattern as the receiver switch: the repository first, then the in-memory flag,
            // with no rebind.
            app.notifyEnabled = isChecked;
        }
    };
}
