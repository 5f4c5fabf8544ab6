/*
 * Runnable that builds the app list. It keeps installed packages that have a launcher activity,
 * excluding this app, and fills an AppInfo for each before sorting. It then posts the result to
 * the main thread, where the activity adds the apps, reapplies the current search text and closes
 * its loading dialog.
 */
package app.setting.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import lib.notify.history.core.util.HistoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity;

import app.icon.AppInfo;
import app.icon.AppInfoComparator;
import app.icon.ThreadHandlers;

public class AppListLoader implements Runnable {

    public final AppsSettingActivity activity;

    public AppListLoader(AppsSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity;
        Comparator comparator = new AppInfoComparator();

        final List<AppInfo> apps = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Fetched once before the loop, so each installed package is matched against this list in
        // memory.
        List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);

        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); ++i) {
            // Either this flag or FLAG_UPDATED_SYSTEM_APP is enough to mark the row as a system
            // app below.
            boolean isSystem = (installedPackages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean isSysUpdate = (installedPackages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;

            String packageName = installedPackages.get(i).packageName;
            boolean hasLauncher = false;
            // The scan does not stop at the first match; a package with several launcher
            // activities just sets the flag again.
            for (ResolveInfo resolve : launcherActivities) {
                if (resolve.activityInfo.packageName.equals(packageName)) {
                    hasLauncher = true;
                }
            }

            // 只保留有启动入口的应用，并排除自身
            if (!hasLauncher || TextUtils.equals(installedPackages.get(i).packageName, context.getPackageName())) {
                continue;
            }
            AppInfo info = HistoryUtils.appInfo(context, installedPackages.get(i).packageName);
            info.systemApp = isSystem || isSysUpdate;
            apps.add(info);
        }
        Collections.sort(apps, comparator);
        // Appended after sorting, so the ":other_pkgs" entry stays last regardless of the
        // comparator.
        apps.add(HistoryUtils.appInfo(context, ":other_pkgs"));

        // ui 修改操作，在 ui 线程执行
        Runnable uiTask = new Runnable() {
            @Override
            public void run() {
                // The list is built locally and handed over only here, so this class changes the
                // activity's list only inside this main-thread task.
                activity.allApps.addAll(apps);

                String search = activity.searchEdit.getText().toString();
                // Reapplies any search text already typed, so the newly loaded apps respect it.
                AppsSettingActivity.filter(activity, search);

                // 关闭加载状态
                activity.dismissLoadingDialog();
            }
        };
        ThreadHandlers.mainHandler.post(uiTask);
    }
}
