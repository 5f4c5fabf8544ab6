/*
 * Lists apps as AppInfo entries with a search box and a select-all control. onCreate sets up the
 * list and passes this activity to AppListLoader on a background handler while a loading dialog
 * shows. It also passes the activity to SelectAllListener and SearchTextWatcher. The static filter
 * rebuilds the shown list from the full one and refreshes the adapter.
 */
package net.garvovio.notification.core.ui.setting.apps;

import app.analytics.AnalyticsTracker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;

import app.notify.history.core.R;
import app.notify.ui.dialog.LoadingActivity;
import app.setting.apps.AppListAdapter;
import app.setting.apps.AppListLoader;
import app.notify.history.core.ui.setting.apps.SearchTextWatcher;
import app.setting.apps.SelectAllListener;
import app.icon.AppInfo;
import app.icon.ThreadHandlers;

public class AppsSettingActivity extends LoadingActivity {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public TextView selectAllView;
    public EditText searchEdit;

    /**
     * allApps is the full list; filteredApps is what the adapter shows, and filter rebuilds it
     * from allApps.
     */
    public final List<AppInfo> allApps = new ArrayList<>();
    public final List<AppInfo> filteredApps = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, AppsSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._history_activity_setting_apps);

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(R.id.cl_title));

        selectAllView = findViewById(R.id.tv_select_all);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        searchEdit = findViewById(R.id.et_search);

        // The loading dialog is shown before AppListLoader is posted, with this activity, to the
        // background handler, so the loader runs off the UI thread.
        showLoadingDialog(R.string._history_dialog_loading);
        ThreadHandlers.backgroundHandler.post(new AppListLoader(this));

        // The adapter holds filteredApps itself, so filter changes the shown rows by editing that
        // list in place and notifying.
        adapter = new AppListAdapter(this, filteredApps);
        recyclerView.setAdapter(adapter);
        selectAllView.setOnClickListener(new SelectAllListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        AnalyticsTracker.getInstance().logEvent("setting_apps_pv", null);
    }

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    public void toBack(View upView) {
        finish();
    }

    // Shows all apps for an empty query, otherwise only apps whose label contains it.
    public static void filter(AppsSettingActivity activity, String query) {
        // Clearing first keeps repeated searches from stacking results.
        activity.filteredApps.clear();
        // An empty query copies allApps as it is, nulls included; only the search branch skips
        // null entries and empty labels.
        if (TextUtils.isEmpty(query)) {
            activity.filteredApps.addAll(activity.allApps);
        } else {
            for (AppInfo appInfo : activity.allApps) {
                // contains is case-sensitive: for the label "Camera", the query "cam" finds
                // nothing and "Cam" matches.
                if (appInfo != null && !TextUtils.isEmpty(appInfo.label) && appInfo.label.contains(query)) {
                    activity.filteredApps.add(appInfo);
                }
            }
        }
        // A full refresh is used because any number of rows can appear or disappear; this touches
        // the adapter, so filter must run on the UI thread.
        activity.adapter.notifyDataSetChanged();
    }
}
