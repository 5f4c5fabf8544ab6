/*
 * Shows the notifications of one app, named by the package in the launching intent, with an unread
 * count in the title and a bottom bar for deleting or marking selected items read. onCreate reads
 * the package and ad flag, leaves at once when the package is empty, and builds the list and
 * registers for repository events before the first load. Loads run LoadByPackageTask on the
 * background handler and refill the list in a callback. Events for this package only set
 * needsRefresh; onDataChanged then closes the loading dialog and reloads once.
 */
package net.garvovio.notification.core.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.notify.history.core.util.HistoryUtils;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.search.SearchActivity;
import net.garvovio.notification.core.ui.setting.apps.AppItemSettingActivity;

import app.notify.history.core.DimenResources;
import app.notification2.LayoutResources;
import app.notification2.LoadByPackageTask;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notify.history.core.ads.AdController;
import app.notify.history.core.dialog.ConfirmDialog;
import app.notify.ui.SpacingDecoration;
import app.notify.ui.dialog.LoadingActivity;
import app.history.adapter.AppsAdapter;
import app.history.adapter.AppsDeleteConfirmListener;
import app.history.adapter.AppsReadCancelListener;
import app.history.adapter.AppsNoOpClickListener;
import app.history.adapter.AppsReadConfirmListener;
import app.history.adapter.AppsDeleteCancelListener;
import app.history.adapter.AppsSelectAllListener;
import app.icon.PackageModel;
import app.icon.ThreadHandlers;
import app.analytics.AnalyticsTracker;

public class AppsActivity extends LoadingActivity implements NotificationRepository.NotificationListener, View.OnClickListener {

    /**
     * Set from the key_pkg extra; the add, delete and read handlers compare against it, and loads
     * are skipped while it is empty.
     */
    public String packageName;

    /**
     * Label shown in the title, with the unread count appended after each load.
     */
    public String appLabel;

    public TextView appTitle;

    public ImageView appIcon;

    public RecyclerView recyclerView;

    public AppsAdapter appAdapter;

    public RecyclerView.LayoutManager layoutManager;

    public CheckBox selectAllBox;

    public LinearLayout deleteButton;

    public LinearLayout readButton;

    public ConfirmDialog readDialog;

    public ConfirmDialog deleteDialog;

    public LinearLayout bottomBar;

    public AdController adController;

    /**
     * Filled by each load and handed to AppsAdapter; final, so it is refilled in place.
     */
    public final List<Notification> notifications = new ArrayList<>();

    /**
     * Decides whether an AdController is created; while it is false adController stays null and
     * toBack finishes directly.
     */
    public boolean loadAd;

    /**
     * Set by add, delete and read events for this package and consumed by onDataChanged, which
     * turns several events into one reload.
     */
    public boolean needsRefresh;

    /**
     * 跳转到AppsActivity界面
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static void start(Context context, String packageName, boolean loadAd) {
        Intent intent = new Intent(context, AppsActivity.class);
        // These keys must match the ones onCreate reads back.
        intent.putExtra("key_pkg", packageName);
        intent.putExtra("key_load_ad", loadAd);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();

        NotificationRepository.InstanceHolder.instance.removeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_apps);

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        // 获取包名
        packageName = getIntent().getStringExtra("key_pkg");
        // An intent without this extra counts as true, so ads are loaded by default.
        loadAd = getIntent().getBooleanExtra("key_load_ad", true);

        // 检查获取包名是成功
        if (TextUtils.isEmpty(packageName)) {
            // Returns before the listener is registered and before any view is bound, so no load
            // or ad starts for a screen with no package.
            finish();
            return;
        }

        // 获取应用名称
        appLabel = HistoryUtils.appLabel(this, packageName);

        // 初始化标题
        appTitle = findViewById(ViewIds.tv_app_name);

        // 初始化应用图标
        appIcon = findViewById(ViewIds.iv_app_icon);
        Glide.with(this).load(new PackageModel(packageName)).into(appIcon);
        appTitle.setText(HistoryUtils.appLabel(this, packageName));

        // 查找recycler view
        recyclerView = findViewById(ViewIds.rv_list);

        // 初始化，创建layout manager
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(DimenResources.item_line)));

        // 创建适配器
        appAdapter = new AppsAdapter(this, notifications);
        recyclerView.setAdapter(appAdapter);

        bottomBar = findViewById(ViewIds.ll_op_bottom);
        bottomBar.setOnClickListener(new AppsNoOpClickListener(this));

        NotificationRepository.InstanceHolder.instance.addListener(this);

        selectAllBox = findViewById(ViewIds.cb_all);
        selectAllBox.setOnCheckedChangeListener(new AppsSelectAllListener(this));
        deleteButton = findViewById(ViewIds.ll_bottom_delete);
        readButton = findViewById(ViewIds.ll_bottom_read);
        deleteButton.setOnClickListener(this);
        readButton.setOnClickListener(this);

        // Unlike the favorite screen, this load shows no loading dialog.
        loadNotifications();

        if (loadAd) {
            adController = new AdController(NotificationRepository.InstanceHolder.instance.placementId);
            adController.attach(this);
        }

        AnalyticsTracker.getInstance().logEvent("notify_apps_pv", null);
    }

    @Override
    public void onDestroy() {
        NotificationRepository.InstanceHolder.instance.removeListener(this);

        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public void loadNotifications() {
        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        NotificationRepository.LoadCallback callback = new NotificationRepository.LoadCallback() {
            @Override
            public void onLoaded(List<Notification> list) {
                notifications.clear();
                notifications.addAll(list);

                // Counts only items that are neither read nor deleted: five loaded items with two
                // read, one unread but deleted and two unread give the label followed by (2).
                int count = 0;
                for (Notification notification : notifications) {
                    if ((!notification.readStatus) && (!notification.deleted)) {
                        count++;
                    }
                }
                // With no unread items the bare label is shown, which clears any count left from
                // an earlier load.
                if (count > 0) {
                    appTitle.setText(appLabel + " (" + count + ")");
                } else {
                    appTitle.setText(appLabel);
                }

                appAdapter.notifyDataSetChanged();
            }
        };
        // Nothing is posted while packageName is empty, so the list stays as it is.
        if (!TextUtils.isEmpty(packageName)) {
            ThreadHandlers.backgroundHandler.post(new LoadByPackageTask(repository, packageName, callback));
        }
    }

    /**
     * 返回
     *
     * @param view 点击view
     */
    public void toBack(View view) {
        // Without an ad controller, which happens when loadAd was false, the screen closes at
        // once; otherwise finish runs from the Runnable handed to show.
        if (adController == null) {
            finish();
            return;
        }

        adController.show(this, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * 跳转到搜索页面
     *
     * @param view 点击view
     */
    public void toSearch(View view) {
        // Passes this screen's package, where the main history screen passes null.
        SearchActivity.startWithPackage(this, packageName);
    }

    /**
     * 跳转到设置页面
     *
     * @param view 点击view
     */
    public void toSetting(View view) {
        AppItemSettingActivity.start(this, packageName);
    }

    @Override
    public void onGroupedListLoaded(List<Notification> list) {
    }

    @Override
    public void onFlatListLoaded(List<Notification> list) {
    }

    @Override
    public void onNotificationDeleted(Notification notification) {
        // Events for other packages are ignored, and the reload itself waits for onDataChanged.
        if (!TextUtils.equals(notification.packageName, packageName)) {
            return;
        }

        needsRefresh = true;
    }

    @Override
    public void onNotificationRead(Notification notification) {
        if (!TextUtils.equals(notification.packageName, packageName)) {
            return;
        }

        needsRefresh = true;
    }

    @Override
    public void onNotificationFavorite(Notification notification) {
    }

    @Override
    public void onNotificationAdded(Notification notification) {
        if (!TextUtils.equals(notification.packageName, packageName)) {
            return;
        }

        needsRefresh = true;
    }

    @Override
    public void onDataChanged() {
        // The repository reports the end of a batch here, so this closes any dialog opened by the
        // delete or read confirm listener.
        dismissLoadingDialog();

        if (needsRefresh) {
            loadNotifications();
        }
        needsRefresh = false;
    }

    @Override
    public void onBackPressed() {
        // In selection mode a back press only leaves that mode: it clears each item's selected
        // flag, unchecks the select-all box, hides the bottom bar and redraws the list, and the
        // screen stays open.
        if (appAdapter.selectionMode) {
            appAdapter.selectionMode = false;
            for (Notification n : appAdapter.notifications) {
                n.selected = false;
            }
            selectAllBox.setChecked(false);
            ((AppsActivity) appAdapter.context).bottomBar.setVisibility(View.INVISIBLE);
            appAdapter.notifyDataSetChanged();
        } else {
            toBack(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ll_bottom_delete) {
            // The delete dialog is built on the first tap and reused on later ones.
            if (deleteDialog == null) {
                deleteDialog = new ConfirmDialog(this);

                deleteDialog.setMessage(StringResources._history_delete_desc);
                deleteDialog.setPositiveButton(StringResources._history_delete_delete, new AppsDeleteConfirmListener(this));
                deleteDialog.setNegativeButton(StringResources._history_delete_cancel, new AppsDeleteCancelListener(this));
            }

            // A tap while the dialog is already showing does nothing, so dialogs do not stack and
            // the view event is logged once per showing.
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();

                AnalyticsTracker.getInstance().logEvent("notify_apps_delete_pv", null);
            }
        } else if (v.getId() == ViewIds.ll_bottom_read) {
            if (readDialog == null) {
                readDialog = new ConfirmDialog(this);

                readDialog.setMessage(StringResources._history_apps_read);
                readDialog.setPositiveButton(StringResources._history_add_app_ok, new AppsReadConfirmListener(this));
                readDialog.setNegativeButton(StringResources._history_add_app_cancel, new AppsReadCancelListener(this));

                // Only the read dialog is made cancelable here; the delete dialog keeps whatever
                // ConfirmDialog sets.
                readDialog.setCancelable(true);
            }

            if (!readDialog.isShowing()) {
                readDialog.show();

                AnalyticsTracker.getInstance().logEvent("notify_apps_read_pv", null);
            }
        }
    }
}
