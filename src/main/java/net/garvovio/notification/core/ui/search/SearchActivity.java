/*
 * Search screen for notifications, optionally scoped to one app passed as "key_pkg". onCreate lays
 * the screen out under the status bar and attaches SearchKeyListener to the input. It shows the
 * shared notifications list in a vertical RecyclerView through NotificationAdapter and labels the
 * screen with the app's label when a package is given. It then posts KeyboardShowRunnable after
 * one second, attaches an AdController with the repository's placement id and logs a page view.
 * Both back press and toBack leave through the ad controller, which finishes the activity from a
 * callback.
 */
package net.garvovio.notification.core.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;

import net.garvovio.notification.core.bean.Notification;

import app.analytics.AnalyticsTracker;
import lib.notify.history.core.util.HistoryUtils;
import app.notify.history.core.ads.AdController;
import app.notify.history.core.DimenResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notify.ui.SpacingDecoration;
import app.notify.ui.dialog.LoadingActivity;
import app.search.NotificationAdapter;
import app.search.KeyboardShowRunnable;
import app.search.SearchKeyListener;

public class SearchActivity extends LoadingActivity {

    /**
     * Final and handed to NotificationAdapter at creation, so any results must go into this same
     * list instance.
     */
    public final List<Notification> notifications = new ArrayList<>();

    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter resultAdapter;

    public RecyclerView resultList;
    public EditText searchInput;
    public TextView appNameView;
    public AdController adLoader;

    public String targetPackage;

    public static void startWithPackage(Context context, String packageName) {
        Intent startIntent = new Intent(context, SearchActivity.class);
        if (!TextUtils.isEmpty(packageName)) startIntent.putExtra("key_pkg", packageName);
        // Unlike Launcher, this adds no new-task flag, so callers are expected to pass an Activity
        // context.
        context.startActivity(startIntent);
    }

    @Override
    public void onBackPressed() {
        // Routes back navigation through toBack so the ad controller gets its chance to run before
        // the screen closes.
        toBack(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources._history_activity_search);
        targetPackage = getIntent().getStringExtra("key_pkg");


        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        appNameView = findViewById(ViewIds.tv_app_name);
        searchInput = findViewById(ViewIds.et_search);
        searchInput.setOnKeyListener(new SearchKeyListener(this));

        resultList = findViewById(ViewIds.rv_list);
        // Tells RecyclerView that content changes never change the list's own size, which lets it
        // skip relayout of itself.
        resultList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(layoutManager);
        // The spacing is the item_line dimension converted to pixels and truncated to an int.
        resultList.addItemDecoration(new SpacingDecoration((int) getResources().getDimension(DimenResources.item_line)));



        resultAdapter = new NotificationAdapter(this, notifications);

        resultList.setAdapter(resultAdapter);


        if (!TextUtils.isEmpty(targetPackage)) {
            // Concatenating with "" turns whatever appLabel returns into a String; a null result
            // becomes the text "null".
            appNameView.setText(getString(StringResources._history_search_from, HistoryUtils.appLabel(this, targetPackage) + ""));
        }

        // Posted on the input view, so the keyboard runnable runs on the main thread about one
        // second after creation.
        searchInput.postDelayed(new KeyboardShowRunnable(this), 1000);
        adLoader = new AdController(NotificationRepository.InstanceHolder.instance.placementId);
        adLoader.attach(this);
        AnalyticsTracker.getInstance().logEvent("notify_search_pv", null);
    }

    public void toBack(View v) {

        // Without a controller, the screen closes at once.
        if (adLoader == null){
            finish();
        } else {
            // Closing happens only when the controller invokes this Runnable, so the screen stays
            // open until show calls it.
            adLoader.show(this, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }


    }
}
