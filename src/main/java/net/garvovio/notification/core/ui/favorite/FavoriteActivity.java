/*
 * Lists the notifications returned by FavoritesQuery and keeps that list in step with the shared
 * NotificationRepository. onCreate builds the adapter over the notifications list and registers
 * this screen as a repository listener. It then starts a load, which runs FavoritesQuery on the
 * background handler behind a loading dialog and refills the list in a callback. Favorite events
 * only mark a pending reload, which the next onDataChanged carries out. Leaving may first pass
 * through the ad controller.
 */
package net.garvovio.notification.core.ui.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;

import net.garvovio.notification.core.bean.Notification;

import app.notify.history.core.DimenResources;
import app.notification2.FavoritesQuery;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notify.history.core.ads.AdController;
import app.notify.ui.SpacingDecoration;
import app.notify.ui.dialog.LoadingActivity;
import app.notify.ui.adapter.NotificationAdapter;
import app.icon.ThreadHandlers;
import app.analytics.AnalyticsTracker;

public class FavoriteActivity extends LoadingActivity implements NotificationRepository.NotificationListener {

    public RecyclerView recyclerView;

    public RecyclerView.LayoutManager layoutManager;

    public RecyclerView.Adapter adapter;

    public AdController adController;

    /**
     * Handed to NotificationAdapter in onCreate; the field is final, so loads and deletions change
     * its contents rather than replacing it.
     */
    public final List<Notification> notifications = new ArrayList<>();

    /**
     * Set by favorite events and consumed by onDataChanged, so several toggles in one batch cause
     * a single reload: two toggles followed by one onDataChanged give one FavoritesQuery.
     */
    public boolean pendingReload;

    public static void start(Context context) {
        Intent intent = new Intent(context, FavoriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();

        // Detaches as soon as the screen starts closing, so no further repository events reach it;
        // onDestroy repeats the removal for a destroy that does not pass through this method.
        NotificationRepository.InstanceHolder.instance.removeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_favorite);

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);

        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        recyclerView = findViewById(ViewIds.rv_list);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(DimenResources.item_line)));

        adapter = new NotificationAdapter(this, notifications);
        recyclerView.setAdapter(adapter);

        // Registered after the adapter is assigned, so any event that arrives from here on finds
        // an adapter to notify.
        NotificationRepository.InstanceHolder.instance.addListener(this);

        loadNotifications();

        // ads
        adController = new AdController(NotificationRepository.InstanceHolder.instance.placementId);
        adController.attach(this);

        AnalyticsTracker.getInstance().logEvent("notify_favorite_pv", null);
    }

    @Override
    public void onDestroy() {
        NotificationRepository.InstanceHolder.instance.removeListener(this);

        super.onDestroy();
    }

    public void loadNotifications() {
        // The dialog opened here is closed only by the load callback, after the list and adapter
        // are updated.
        showLoadingDialog(StringResources._history_dialog_loading);

        NotificationRepository repository = NotificationRepository.InstanceHolder.instance;
        NotificationRepository.LoadCallback callback = new NotificationRepository.LoadCallback() {
            @Override
            public void onLoaded(List<Notification> list) {
                // Replaces the whole contents with the query result, so an empty result empties
                // the screen before the adapter is told everything changed.
                notifications.clear();
                notifications.addAll(list);
                adapter.notifyDataSetChanged();

                dismissLoadingDialog();
            }
        };
        ThreadHandlers.backgroundHandler.post(new FavoritesQuery(repository, callback));
    }

    public void toBack(View view) {
        // Without an ad controller the screen closes at once. Otherwise finish is deferred into
        // the callback given to show.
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

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    @Override
    public void onNotificationFavorite(Notification notification) {
        pendingReload = true;
    }

    @Override
    public void onGroupedListLoaded(List<Notification> list) {
    }

    @Override
    public void onFlatListLoaded(List<Notification> list) {
    }

    @Override
    public void onNotificationDeleted(Notification notification) {
        if (adapter == null) {
            return;
        }

        // indexOf matches by equals; a notification that is not in this list gives -1 and is
        // ignored.
        int index = notifications.indexOf(notification);
        if (index < 0) {
            return;
        }
        // A deleted item is dropped in place with a single-item removal notice, without reloading
        // the whole list.
        notifications.remove(index);
        adapter.notifyItemRemoved(index);
    }

    @Override
    public void onNotificationRead(Notification notification) {
    }

    @Override
    public void onNotificationAdded(Notification notification) {
    }

    @Override
    public void onDataChanged() {
        // The flag is cleared whether or not a reload ran, so a batch with no favorite change
        // leaves the list alone.
        if (pendingReload) {
            loadNotifications();
        }
        pendingReload = false;
    }
}
