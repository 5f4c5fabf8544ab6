/*
 * Shows the full content of one notification received as a Parcelable intent extra and offers
 * actions on it: opening its source, deleting it, toggling favorite and leaving, optionally
 * through an ad. onCreate fills the views, marks the item read through the shared
 * NotificationRepository, posts a by-id query to the background handler and registers this screen
 * as a repository listener, which finish and onDestroy both remove. Deletes run as background
 * tasks, and their completion comes back through onNotificationDeleted, which closes the loading
 * dialog and, for this item, the screen.
 */
package net.garvovio.notification.core.ui.detail;

import app.analytics.AnalyticsTracker;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.notification2.DeleteNotificationTask;
import app.notification2.DrawableIds;
import app.notification2.LayoutResources;
import app.notification2.NotificationByIdQuery;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notify.history.core.ads.AdController;
import app.notify.history.core.dialog.ConfirmDialog;
import app.notify.ui.ColorPalette;
import app.notify.ui.dialog.LoadingActivity;
import app.notify.ui.detail.FirstNotificationListener;
import app.icon.AppInfo;
import app.icon.PackageModel;
import app.icon.ThreadHandlers;
import app.icon.TimeFormatter;

import lib.notify.history.core.util.HistoryUtils;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

import com.ralledex.freebooster.AppUtils;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity;
import net.garvovio.notification.core.ui.setting.home.HomeStyleSettingActivity;

public class DetailActivity extends LoadingActivity implements NotificationRepository.NotificationListener {

    /**
     * Does nothing for a null notification; otherwise the notification and the ad flag travel as
     * extras that onCreate reads back.
     */
    public static void launch(Context context, Notification notification, boolean loadAd) {
        Intent intent = new Intent(context, DetailActivity.class);
        if (notification == null) {
            return;
        }
        intent.putExtra(KEY_DETAIL, notification);
        intent.putExtra(KEY_LOAD_AD, loadAd);
        context.startActivity(intent);
    }

    private static final String KEY_DETAIL = "key_detail";
    private static final String KEY_LOAD_AD = "key_load_ad";


    /**
     * Unparceled copy, so read and favorite changes update this screen's object and reach storage
     * only through saveNotification.
     */
    public Notification notification;
    public boolean loadAd;
    /**
     * Null unless loadAd was true; toBack uses that to choose between finishing at once and
     * showing an ad first.
     */
    public AdController adController;

    public ImageView appIcon;
    public TextView appNameView;
    public ImageView favoriteView;
    public ImageView titleImage;
    public TextView titleView;
    public TextView descView;
    public TextView timeView;
    public ImageView infoView;

    public ConfirmDialog dialog;

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_detail);
        notification = getIntent().getParcelableExtra(KEY_DETAIL);
        // A missing ad flag defaults to true, so a caller that bypasses launch still gets an ad.
        loadAd = getIntent().getBooleanExtra(KEY_LOAD_AD, true);
        // Without a notification nothing can be shown, so the screen closes before touching any
        // view.
        if (notification == null) {
            finish();
            return;
        }

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);

        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));


        appIcon = findViewById(ViewIds.iv_app_icon);
        appNameView = findViewById(ViewIds.tv_app_name);
        favoriteView = findViewById(ViewIds.iv_favorite);
        titleImage = findViewById(ViewIds.iv_title);
        titleView = findViewById(ViewIds.tv_title);
        timeView = findViewById(ViewIds.tv_time);
        descView = findViewById(ViewIds.tv_desc);
        infoView = findViewById(ViewIds.iv_info);


        // Runs before the read flag flips below, so an unread item is painted with primary colors
        // and keeps them on this visit; only the object and the stored row change.
        populateViews();

        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        if (!notification.readStatus) {
            notification.readStatus = true;
            // Persists the read flag once; an item that is already read skips the write.
            repository.saveNotification(notification, true, false);
        }
        // Looks the row up by rowId off the main thread and hands the result to
        // FirstNotificationListener, which holds this activity.
        ThreadHandlers.backgroundHandler.post(new NotificationByIdQuery(repository, notification.rowId, new FirstNotificationListener(DetailActivity.this)));

        if (loadAd) {
            adController = new AdController(NotificationRepository.InstanceHolder.instance.placementId);
            adController.attach(this);
        }

        // Registered after notification is set, since onNotificationDeleted reads its rowId.
        NotificationRepository.InstanceHolder.instance.addListener(this);
        AnalyticsTracker.getInstance().logEvent("notify_detail_pv", null);
    }

    public final void populateViews() {
        // Resolves the app label and package for the header; Glide loads the app icon from a
        // PackageModel for that package.
        AppInfo app = HistoryUtils.appInfo(this, notification.packageName);
        Glide.with(this).load(new PackageModel(app.packageName)).into(appIcon);

        this.appNameView.setText(String.valueOf(app.label));

        // An image view collapses with GONE when its byte array is null, leaving no empty space;
        // otherwise Glide decodes the bytes into it.
        if (notification.largeIcon != null) {
            this.titleImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(notification.largeIcon).into(titleImage);
        } else {
            this.titleImage.setVisibility(View.GONE);
        }

        if (notification.bigImg != null) {
            this.infoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(notification.bigImg).into(infoView);
        } else {
            this.infoView.setVisibility(View.GONE);
        }

        titleView.setText(notification.title);
        descView.setText(notification.text);
        timeView.setText(TimeFormatter.format(notification.date));

        // Read items use muted and hint colors, unread ones primary and secondary.
        if (notification.readStatus) {
            titleView.setTextColor(ColorPalette.textMuted);
            descView.setTextColor(ColorPalette.textHint);
            timeView.setTextColor(ColorPalette.textMuted);
        } else {
            titleView.setTextColor(ColorPalette.textPrimary);
            descView.setTextColor(ColorPalette.textSecondary);
            timeView.setTextColor(ColorPalette.textPrimary);
        }

        // Filled icon for a favorite, outline otherwise; toFavorite repeats this after each
        // toggle.
        this.favoriteView.setImageResource(notification.favorite ? DrawableIds._history_ic_favorite_success : DrawableIds._history_ic_favorite);

    }


    /**
     * Only deletions matter to this screen; the other repository events are ignored.
     */
    @Override
    public void onNotificationRead(Notification notification) {

    }

    @Override
    public void onNotificationFavorite(Notification notification) {

    }

    @Override
    public void onNotificationAdded(Notification notification) {

    }

    /**
     * Any delete event closes a loading dialog. The screen itself closes only when the deleted row
     * is this one. Objects.equals tolerates null rowIds.
     */
    @Override
    public void onNotificationDeleted(Notification notification) {
        dismissLoadingDialog();
        if (Objects.equals(notification.rowId, this.notification.rowId)) {
            toBack(null);
        }
    }

    @Override
    public void onGroupedListLoaded(List<Notification> notifications) {

    }

    @Override
    public void onFlatListLoaded(List<Notification> notifications) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void finish() {
        // Unregisters here as well as in onDestroy, so a finishing screen stops receiving
        // repository events before it is destroyed.
        NotificationRepository.InstanceHolder.instance.removeListener(this);
        super.finish();
    }

    @Override
    public void onDestroy() {
        NotificationRepository.InstanceHolder.instance.removeListener(this);
        super.onDestroy();
    }

    public void toBack(View view) {
        // With no ad controller the screen closes at once; otherwise finish runs in the callback
        // after the ad.
        if (adController == null) {
            finish();
        } else {
            adController.show(DetailActivity.this, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    public void toDetail(View view) {
        // Notifications posted by this app itself route by messageId: 1000 and 1001 each open a
        // settings screen, and any other id does nothing.
        if (TextUtils.equals(notification.packageName, getPackageName())) {
            if (notification.messageId == 1000) {
                AppsSettingActivity.start(this);
            } else if (notification.messageId == 1001) {
                HomeStyleSettingActivity.start(this);
            }
        } else {
            NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
            // PendingIntents are cached by row id; the cached one is tried first, and a successful
            // send returns early.
            PendingIntent pendingIntent = repository.pendingIntents.get(notification.rowId);

            if (pendingIntent != null) {
                try {
                    pendingIntent.send();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Any exception from the lookup or the start is printed, and the tap then has no
                // effect.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(notification.packageName);
                startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void toDelete(View view) {
        // The confirm dialog is built once and reused on later taps.
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.setMessage(StringResources._history_delete_desc);
            dialog.setPositiveButton(StringResources._history_delete_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailActivity.this.dialog.dismiss();
                    // onNotificationDeleted dismisses this loading dialog.
                    showLoadingDialog(StringResources._history_dialog_delete);
                    // The delete runs on the background handler, and its completion arrives
                    // through onNotificationDeleted.
                    ThreadHandlers.backgroundHandler.post(new DeleteNotificationTask(NotificationRepository.InstanceHolder.instance, notification));
                }
            });
            dialog.setNegativeButton(StringResources._history_delete_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DetailActivity.this.dialog.dismiss();
                }
            });
        }
        // A tap while the dialog is already open is ignored, and the page-view event is logged
        // only when the dialog actually shows.
        if (dialog.isShowing())
            return;
        dialog.show();

        AnalyticsTracker.getInstance().logEvent("notify_detail_delete_pv", null);
    }

    public void toFavorite(View view) {
        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        // Both branches save with the same flags; only the new favorite value differs, false
        // becoming true or true becoming false.
        if (!notification.favorite) {
            notification.favorite = true;
            repository.saveNotification(notification, false, true);
        } else {
            notification.favorite = false;
            repository.saveNotification(notification, false, true);
        }
        this.favoriteView.setImageResource(notification.favorite ? DrawableIds._history_ic_favorite_success : DrawableIds._history_ic_favorite);
    }
}
