/*
 * Runs the main history list over the shared NotificationRepository, using either a per-app
 * AppInfoAdapter or a flat MessageInfoAdapter, each over its own list. onCreate builds the adapter
 * for the current mode, shows a loading dialog, registers as a listener and posts NotifyChangeTask
 * to the background handler. The grouped and flat list callbacks refill only the adapter that
 * exists, and onDataChanged closes the dialog. foregroundMode picks the title buttons and decides
 * whether a setup guide may appear and whether an AdController exists. onResume swaps adapters
 * when the grouping setting changes and may run a first-open check for notification listener
 * access.
 */
package net.garvovio.notification.core.ui.main;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.notify.history.core.util.HistoryUtils;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;
import androidx.core.app.NotificationCompat;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.favorite.FavoriteActivity;
import net.garvovio.notification.core.ui.search.SearchActivity;
import net.garvovio.notification.core.ui.setting.SettingActivity;

import app.notification2.NotificationHelper;
import app.notify.history.core.DimenResources;
import app.notification2.DrawableIds;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notification2.NotifyChangeTask;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notify.history.core.ads.AdCloseListener;
import app.notify.history.core.ads.AdController;
import app.notify.history.core.dialog.ConfirmDialog;
import app.notify.ui.SpacingDecoration;
import app.notify.ui.dialog.LoadingActivity;
import app.history.adapter.AppInfoAdapter;
import app.history.adapter.GuideCancelListener;
import app.history.adapter.GuideOpenListener;
import app.history.adapter.HistoryDeleteConfirmListener;
import app.history.adapter.HistoryDeleteCancelListener;
import app.history.adapter.HistoryNoOpClickListener;
import app.history.adapter.HistoryReadConfirmListener;
import app.history.adapter.HistorySelectAllListener;
import app.history.adapter.MessageInfoAdapter;
import app.history.adapter.HistoryReadCancelListener;
import app.icon.ThreadHandlers;
import ad.model.InterstitialAd2;
import app.ads.mediation.adapter.InterstitialAdChainLoader;
import app.analytics.AnalyticsTracker;
import app.analytics.FunctionStatistic;
import app.billing.BillingManager;
import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import app.permission.PermissionTask;

/**
 * The main history screen. It shows either a grouped view or a flat list, chosen by HistoryUtils.isGroupByApp(this). It
 * re-checks that choice on every resume.
 */
public class HistoryActivity extends LoadingActivity implements NotificationRepository.NotificationListener, View.OnClickListener {

    public TextView titleText;

    public RecyclerView recyclerView;

    /**
     * Kept as a field because every adapter is built with it, including the ones rebuilt in
     * onResume.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Only one of the two adapters is non-null at a time: onCreate builds one, and onResume nulls
     * the other when it switches. The list callbacks and onBackPressed test them for null to find
     * the live mode.
     */
    public AppInfoAdapter groupedAdapter;

    public MessageInfoAdapter listAdapter;

    public CheckBox selectAllBox;

    public LinearLayout deleteButton;

    public LinearLayout readButton;

    public ConfirmDialog readDialog;

    public ConfirmDialog deleteDialog;

    public LinearLayout bottomBar;

    /**
     * Created in onCreate only outside foregroundMode, so it is null in foreground mode.
     */
    public AdController adController;

    /**
     * The grouping setting as last applied; onResume compares it with the current setting.
     */
    public boolean groupedMode;

    /**
     * Backing list of the grouped adapter, refilled by onGroupedListLoaded.
     */
    public final List<Notification> notifications = new ArrayList<>();

    /**
     * Backing list of the flat adapter, refilled by onFlatListLoaded; neither list is cleared on a
     * mode switch, so a new adapter starts with whatever its list last held.
     */
    public final List<Notification> flatNotifications = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_history);

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        titleText = findViewById(ViewIds.tv_app_name);

        recyclerView = findViewById(ViewIds.rv_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(DimenResources.item_line)));

        // Storing the mode here means onResume, which also runs right after onCreate, finds no
        // change and posts no second NotifyChangeTask.
        groupedMode = HistoryUtils.isGroupByApp(this);
        if (groupedMode) {
            groupedAdapter = new AppInfoAdapter(this, notifications, layoutManager);
            recyclerView.setAdapter(groupedAdapter);
        } else {
            listAdapter = new MessageInfoAdapter(this, flatNotifications, layoutManager);
            recyclerView.setAdapter(listAdapter);
        }

        showLoadingDialog(StringResources._history_dialog_loading);

        NotificationRepository.InstanceHolder.instance.addListener(this);
        Log.d("TEST_INFO", "notifyChange");
        // The loading dialog shown above stays up until onDataChanged, and registration comes
        // before the task is posted, so this screen is already listening when the background work
        // starts.
        ThreadHandlers.backgroundHandler.post(new NotifyChangeTask(NotificationRepository.InstanceHolder.instance));

        // Outside foreground mode the title shows a back button and hides the settings entry; in
        // foreground mode it is the other way round.
        if (!NotificationRepository.InstanceHolder.instance.foregroundMode) {
            findViewById(ViewIds.iv_back).setVisibility(View.VISIBLE);
            findViewById(ViewIds.vw_split).setVisibility(View.GONE);
            findViewById(ViewIds.iv_setting).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds.iv_back).setVisibility(View.GONE);
            findViewById(ViewIds.vw_split).setVisibility(View.VISIBLE);
            findViewById(ViewIds.iv_setting).setVisibility(View.VISIBLE);
        }

        bottomBar = findViewById(ViewIds.ll_op_bottom);
        bottomBar.setOnClickListener(new HistoryNoOpClickListener(this));

        selectAllBox = findViewById(ViewIds.cb_all);
        selectAllBox.setOnCheckedChangeListener(new HistorySelectAllListener(this));
        deleteButton = findViewById(ViewIds.ll_bottom_delete);
        readButton = findViewById(ViewIds.ll_bottom_read);
        deleteButton.setOnClickListener(this);
        readButton.setOnClickListener(this);

        // The setup guide appears only when the screen is not in foreground mode and the
        // repository reports the function as disabled.
        if ((!NotificationRepository.InstanceHolder.instance.foregroundMode)
                && (!NotificationRepository.InstanceHolder.instance.isFunctionEnabled())) {
            final ConfirmDialog guideDialog = new ConfirmDialog(this);
            guideDialog.setMessage(StringResources._history_vip_fb_setting_desc);
            guideDialog.setPositiveButton(StringResources._history_vip_fb_setting_ok,
                    new GuideOpenListener(this, guideDialog));
            guideDialog.setNegativeButton(StringResources._history_vip_fb_setting_cancel,
                    new GuideCancelListener(this, guideDialog));
            guideDialog.show();

            AnalyticsTracker.getInstance().logEvent("notify_guide_pv", null);
        }

        // Foreground mode counts an open and gets no AdController; otherwise the controller is
        // attached here, and the ad step in onBackPressed depends on it.
        if (NotificationRepository.InstanceHolder.instance.foregroundMode) {
            FunctionStatistic.OPEN.increment();
        } else {
            adController = new AdController(NotificationRepository.InstanceHolder.instance.placementId);
            adController.attach(this);
        }

        AnalyticsTracker.getInstance().logEvent("notify_pv", null);
    }

    @Override
    public void onDestroy() {
        NotificationRepository.InstanceHolder.instance.removeListener(this);

        super.onDestroy();
    }

    public void setBottomBarVisible(boolean visibility) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        bottomBar.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 返回
     *
     * @param view 点击view
     */
    public void toBack(View view) {
        // Routes the title back button through onBackPressed, so it follows the same selection, ad
        // and exit steps.
        onBackPressed();
    }

    /**
     * 查看收藏
     *
     * @param view 点击view
     */
    public void toFavorite(View view) {
        FavoriteActivity.start(this);

        AnalyticsTracker.getInstance().logEvent("notify_favorite_click", null);
    }

    /**
     * 跳转到搜索页面
     *
     * @param view 点击view
     */
    public void toSearch(View view) {
        // Passes a null package, where the per-app screen passes its own package name.
        SearchActivity.startWithPackage(this, null);

        AnalyticsTracker.getInstance().logEvent("notify_search_click", null);
    }

    /**
     * 跳转到设置页面
     *
     * @param view 点击view
     */
    public void toSetting(View view) {
        SettingActivity.start(this);
    }

    @Override
    public void onDataChanged() {
        // Closes the loading dialog from onCreate; unlike the per-app and favorite screens, it
        // starts no reload here.
        dismissLoadingDialog();
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void onGroupedListLoaded(List<Notification> list) {
        // Ignored in flat mode, when groupedAdapter is null; the title is set before the list is
        // refilled, and a zero total shows the no-message string instead.
        if (groupedAdapter != null) {
            int count = 0;
            for (Notification notification : list) {
                // The title count sums each entry's unreadCount field and caps the display at "99+".
                // Example: types 3, 0 and 120 give 123, shown as "99+".
                count += notification.unreadCount;
            }
            if (count > 0) {
                // The count goes into the format string as text, so values above 99 can read 99+.
                titleText.setText(getString(StringResources._history_app_name_message, count > 99 ? "99+" : String.valueOf(count)));
            } else {
                titleText.setText(StringResources._history_app_name_unmessage);
            }

            notifications.clear();
            notifications.addAll(list);
            groupedAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onFlatListLoaded(List<Notification> list) {
        // Ignored in grouped mode. Here the count is of items neither read nor deleted: 99 such
        // items show 99, 100 show 99+, and none show the no-message title.
        if (listAdapter != null) {
            int count = 0;
            for (Notification notification : list) {
                if ((!notification.readStatus) && (!notification.deleted)) {
                    count += 1;
                }
            }
            if (count > 0) {
                titleText.setText(getString(StringResources._history_app_name_message, count > 99 ? "99+" : String.valueOf(count)));
            } else {
                titleText.setText(StringResources._history_app_name_unmessage);
            }

            flatNotifications.clear();
            flatNotifications.addAll(list);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNotificationDeleted(Notification notification) {
    }

    @Override
    public void onNotificationRead(Notification notification) {
    }

    @Override
    public void onNotificationFavorite(Notification notification) {
    }

    @Override
    public void onNotificationAdded(Notification notification) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds only when the setting changed. For example, if grouping was on at the last
        // check and is now off, a MessageInfoAdapter replaces the grouped one, groupedAdapter
        // becomes null, and NotifyChangeTask is posted to fill the flat list.
        boolean nowGroupedMode = HistoryUtils.isGroupByApp(this);
        if (nowGroupedMode != groupedMode) {
            groupedMode = nowGroupedMode;
            if (groupedMode) {
                groupedAdapter = new AppInfoAdapter(this, notifications, layoutManager);
                recyclerView.setAdapter(groupedAdapter);
                listAdapter = null;
            } else {
                listAdapter = new MessageInfoAdapter(this, flatNotifications, layoutManager);
                recyclerView.setAdapter(listAdapter);
                groupedAdapter = null;
            }
            Log.d("TEST_INFO", "notifyChange");
            // No loading dialog is shown for this reload.
            ThreadHandlers.backgroundHandler.post(new NotifyChangeTask(NotificationRepository.InstanceHolder.instance));
        }
        // The first-open check runs only in foreground mode or when the repository reports the
        // function enabled.
        if (NotificationRepository.InstanceHolder.instance.foregroundMode
                || NotificationRepository.InstanceHolder.instance.isFunctionEnabled()) {
            checkNotificationAccess();
        }
    }

    /**
     * On first open, checks that notification listener access is granted; once it is, posts two
     * help notifications and clears IS_FIRST_OPEN.
     */
    public final void checkNotificationAccess() {
        // Nothing is shown unless HistoryUtils.isFirstOpen(this) passes.
        if (!HistoryUtils.isFirstOpen(this)) {
            return;
        }

        // While HistoryUtils.isListenerEnabled(this) fails, only the permission dialog is shown. The method returns before
        // the help notifications are posted or IS_FIRST_OPEN is cleared.
        if (!HistoryUtils.isListenerEnabled(this)) {
            final ConfirmDialog permissionDialog = new ConfirmDialog(this);
            permissionDialog.setMessage(StringResources._history_need_permission_desc);
            permissionDialog.setPositiveButton(StringResources._history_need_permission_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requests the notification listener binding permission. On grant the
                            // callback re-runs this method, so the listener check is repeated
                            // without waiting for the next resume.
                            PermissionTask.Builder builder = PermissionManager.SingletonHolder.INSTANCE.builder(HistoryActivity.this);
                            builder.permissions = new String[]{android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE};
                            builder.callback = new PermissionCallback() {
                                @Override
                                public void onPermissionsDenied(int requestCode, List<String> denied, List<String> permanentlyDenied) {
                                }

                                @Override
                                public void onPermissionsGranted(int requestCode, List<String> granted, boolean allGranted) {
                                    checkNotificationAccess();
                                }
                            };
                            builder.flags = 0;
                            builder.maxAttempts = 0;
                            builder.build().request();

                            AnalyticsTracker.getInstance().logEvent("notify_permission_ok", null);

                            permissionDialog.dismiss();
                        }
                    });
            // Cancel only logs and dismisses; nothing is written, so the next call runs the same
            // checks again.
            permissionDialog.setNegativeButton(StringResources._history_need_permission_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            AnalyticsTracker.getInstance().logEvent("notify_permission_cancel", null);

                            permissionDialog.dismiss();
                        }
                    });
            permissionDialog.show();

            AnalyticsTracker.getInstance().logEvent("notify_permission_pv", null);

            // Whenever the permission dialog is shown, NEED_HINT_TEMP_VIP in _history_config is
            // set to false before the early return.
            SharedPreferences sp = getSharedPreferences("_history_config", MODE_PRIVATE);
            sp.edit().putBoolean("NEED_HINT_TEMP_VIP", false).apply();
            return;
        }

        // Both help notifications use channel notify_help_id with ids 1000 and 1001; the distinct
        // ids keep the second from replacing the first.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_help_id");
            builder.setContentText(getString(StringResources._history_add_app));
            builder.setContentTitle(getString(StringResources._history_set_apps_desc));
            builder.setSmallIcon(DrawableIds._history_ic_push_message_small);
            builder.setLargeIcon(NotificationHelper.loadLargeIcon(this));
            // Both notifications use request code 1 with the same SettingActivity intent, so they
            // resolve to one PendingIntent that FLAG_UPDATE_CURRENT refreshes; FLAG_IMMUTABLE
            // states the mutability that recent Android versions require.
            builder.setContentIntent(PendingIntent.getActivity(this, 1, new Intent(this, SettingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            notificationManager.notify(1000, builder.build());
        }
        NotificationManager styleNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (styleNotificationManager != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "notify_help_id");
            builder.setContentText(getString(StringResources._history_add_app));
            builder.setContentTitle(getString(StringResources._history_set_home_style_desc));
            builder.setSmallIcon(DrawableIds._history_ic_push_message_small);
            builder.setLargeIcon(NotificationHelper.loadLargeIcon(this));
            builder.setContentIntent(PendingIntent.getActivity(this, 1, new Intent(this, SettingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            styleNotificationManager.notify(1001, builder.build());
        }

        // Written only after both notifications are posted; apply stores it asynchronously.
        SharedPreferences sp = getSharedPreferences("_history_config", MODE_PRIVATE);
        sp.edit().putBoolean("IS_FIRST_OPEN", false).apply();
    }

    @Override
    public void onBackPressed() {
        // Selection mode is left before anything else, and the return keeps such a press from
        // setting exitRequested or closing the screen.
        if ((groupedAdapter != null) && (groupedAdapter.selectionMode)) {
            groupedAdapter.selectionMode = false;
            for (Notification n : groupedAdapter.notifications) {
                n.selected = false;
            }
            selectAllBox.setChecked(false);
            ((HistoryActivity) groupedAdapter.context).setBottomBarVisible(false);
            groupedAdapter.notifyDataSetChanged();
            return;
        }
        // Same steps for the flat adapter; at most one of the two branches can match, since only
        // one adapter is non-null.
        if ((listAdapter != null) && (listAdapter.selectionMode)) {
            listAdapter.selectionMode = false;
            for (Notification n : listAdapter.notifications) {
                n.selected = false;
            }
            selectAllBox.setChecked(false);
            ((HistoryActivity) listAdapter.context).setBottomBarVisible(false);
            listAdapter.notifyDataSetChanged();
            return;
        }

        // Once the flag is set, a later press goes straight to the default back handling, so the
        // ad step below runs at most once per screen.
        if (exitRequested) {
            super.onBackPressed();
            return;
        }
        exitRequested = true;

        // This return comes before the ad step because adController exists only outside foreground
        // mode.
        if (NotificationRepository.InstanceHolder.instance.foregroundMode) {
            super.onBackPressed();
            return;
        }

        // Unless ads are removed, the ad chains are released and every held interstitial is shown,
        // each with a close listener bound to the controller. The screen then closes right after.
        if (!BillingManager.INSTANCE.isAdFree()) {
            for (InterstitialAdChainLoader chainLoader : adController.chainLoaders) {
                if (chainLoader != null) {
                    chainLoader.destroyAd();
                }
            }
            for (InterstitialAd2 interstitialAd : adController.interstitialAds) {
                if (interstitialAd != null) {
                    interstitialAd.show(this, false, new AdCloseListener(adController));
                }
            }
        }

        super.onBackPressed();
    }

    /**
     * False until the first back press that gets past selection handling.
     */
    public boolean exitRequested = false;

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.ll_bottom_delete) {
            // Built on the first tap and reused; its buttons get HistoryDeleteConfirmListener and
            // HistoryDeleteCancelListener.
            if (deleteDialog == null) {
                deleteDialog = new ConfirmDialog(this);

                deleteDialog.setMessage(StringResources._history_delete_desc);
                deleteDialog.setPositiveButton(StringResources._history_delete_delete, new HistoryDeleteConfirmListener(this));
                deleteDialog.setNegativeButton(StringResources._history_delete_cancel, new HistoryDeleteCancelListener(this));
            }

            // A tap while the dialog is showing does nothing, so dialogs do not stack and each
            // showing is logged once.
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();

                AnalyticsTracker.getInstance().logEvent("notify_detail_delete_pv", null);
            }
        } else if (v.getId() == ViewIds.ll_bottom_read) {
            if (readDialog == null) {
                readDialog = new ConfirmDialog(this);

                readDialog.setMessage(StringResources._history_apps_read);
                readDialog.setPositiveButton(StringResources._history_add_app_ok, new HistoryReadConfirmListener(this));
                readDialog.setNegativeButton(StringResources._history_add_app_cancel, new HistoryReadCancelListener(this));

                // Only the read dialog is made cancelable here.
                readDialog.setCancelable(true);
            }

            if (!readDialog.isShowing()) {
                readDialog.show();

                AnalyticsTracker.getInstance().logEvent("notify_detail_read_pv", null);
            }
        }
    }
}
