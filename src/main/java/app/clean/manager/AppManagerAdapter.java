/*
 * Binds one installed-app entry per list row, showing its name, icon, size, install date and a
 * selection marker. While an entry is marked requested, a progress bar replaces the marker.
 * Otherwise the marker shows a checked or unchecked drawable according to selected.
 */
package app.clean.manager;

import android.text.TextUtils;

import com.ralledex.freebooster.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class AppManagerAdapter extends BaseQuickAdapter<AppInfoModel, BaseViewHolder> {

    public AppManagerAdapter(List<AppInfoModel> data) {
        super(R.layout.item_appmanager, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AppInfoModel item) {
        helper.setText(R.id.app_name, item.getAppName());
        helper.setImageDrawable(R.id.app_icon, item.icon);
        String appSize = item.appSize;
        // A null or empty size falls back to a localized placeholder string.
        if (TextUtils.isEmpty(appSize)) {
            appSize = helper.itemView.getContext().getString(R.string.appmanager_uninstall_no_size);
        }
        helper.setText(R.id.app_size, appSize);
        long timeMs = item.firstInstallTime;
        // The date is formatted in the device's default time zone, so an instant near midnight may
        // show different dates on different devices.
        helper.setText(R.id.app_install_time,
            new SimpleDateFormat("yyyy-MM-dd").format(timeMs));
        
        if (item.requested) {
            helper.setVisible(R.id.ic_selected, false);
            helper.setVisible(R.id.progressbar, true);
        } else {
            helper.setVisible(R.id.ic_selected, true);
            helper.setVisible(R.id.progressbar, false);
            if (item.selected) {
                helper.setImageResource(R.id.ic_selected, R.drawable.ic_permission_success);
            } else {
                helper.setImageResource(R.id.ic_selected, R.drawable.ic_permission_unckeck);
            }
        }
    }
}
