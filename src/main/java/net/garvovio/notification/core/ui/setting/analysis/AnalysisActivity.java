/*
 * Runs a step-by-step analysis screen in which each step is an AnalysisItem and the list shows
 * doneItems, the steps entered so far. Steps advance through the static setCurrentItem, which
 * moves currentItem into lastItem and posts updateRunnable. That runnable settles the previous
 * row's state, adds or resets the new row, and schedules the new step's task 1500 ms later.
 * markCurrentFailed posts failRunnable to set state 2 on the current row. Every change to items
 * and doneItems is posted to recyclerView, so updates run on the UI thread in the order they were
 * requested. onCreate builds all steps, starts at startItem and prepares an ad controller that
 * gates leaving the screen.
 */
package net.garvovio.notification.core.ui.setting.analysis;

import app.analytics.AnalyticsTracker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;

import app.notify.history.core.R;
import app.notification2.NotificationRepository;
import app.notify.history.core.ads.AdController;
import app.notify.ui.dialog.LoadingActivity;
import app.analysis.AnalysisItem;
import app.analysis.AnalysisItemAdapter;
import app.analysis.CheckAnalysisRunnable;
import app.analysis.ClearAnalysisRunnable;
import app.analysis.HelpMessageAgainRunnable;
import app.analysis.HelpMessageRunnable;
import app.analysis.StartAnalysisRunnable;
import app.analysis.ListenerPermissionRequestRunnable;
import app.analysis.NegatedPermissionCheckRunnable;
import app.analysis.OpenListenerSettingsRunnable;
import app.analysis.PermissionCheckRunnable;
import app.analysis.RefreshAnalysisRunnable;
import app.analysis.ReloadAnalysisRunnable;
import app.analysis.RepeatAnalysisRunnable;
import app.analysis.RequestPermissionRunnable;
import app.analysis.MarkFailedRunnable;
import app.analysis.ReceiverAgainCheckRunnable;
import app.analysis.ReceiverCheckRunnable;

public class AnalysisActivity extends LoadingActivity {

    public static boolean isActive = false;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public AnalysisItem startItem;
    public AnalysisItem permissionItem;
    public AnalysisItem messageItem;
    public AnalysisItem receiverItem;
    public AnalysisItem closeItem;
    public AnalysisItem openItem;
    public AnalysisItem messageAgainItem;
    public AnalysisItem receiverAgainItem;
    public AnalysisItem completeItem;
    public AnalysisItem completeAltItem;

    /**
     * lastItem is the step being left and currentItem the step just entered; updateRunnable
     * compares lastItem with finalItem to choose state 2 instead of 1.
     */
    public AnalysisItem lastItem;
    public AnalysisItem currentItem;
    public AnalysisItem finalItem;

    public AdController adController;

    /**
     * These are the list's rows, in the order steps were first entered; the adapter shares this
     * list, and every change to it is posted to recyclerView so that it happens on the UI thread.
     */
    public final List<AnalysisItem> doneItems = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, AnalysisActivity.class);
        context.startActivity(starter);
    }

    /**
     * The two fields change at once while the row update is posted, so updateRunnable reads
     * whatever pair is current when it runs, not necessarily the pair set by this call.
     */
    public static void setCurrentItem(AnalysisActivity activity, AnalysisItem item) {
        activity.lastItem = activity.currentItem;
        activity.currentItem = item;
        activity.recyclerView.post(activity.updateRunnable);
    }

    public static void runUpdate(AnalysisActivity activity) {
        activity.recyclerView.post(activity.updateRunnable);
    }

    /**
     * This is posted rather than run so it queues behind any pending updateRunnable, which is what
     * adds the current item to doneItems and lets indexOf find its row.
     */
    public static void markCurrentFailed(AnalysisActivity activity) {
        activity.recyclerView.post(activity.failRunnable);
    }

    // Closes the previous step, shows the current one and schedules its check.
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted work can run after finish(); returning here stops it from changing items or
            // scheduling more tasks for a closing screen.
            if (isFinishing()) return;

            // inProgress is cleared only when there is a next step, so setCurrentItem with null
            // settles the previous row's state but leaves it in progress.
            if (lastItem != null) {
                if (currentItem != null) {
                    lastItem.inProgress = false;
                }
                // For example, leaving permissionItem while finalItem points to it gives state 2,
                // and leaving any other step gives 1.
                lastItem.state = finalItem == lastItem ? 2 : 1;
            }
            if (currentItem != null) {
                // A step entered a second time keeps its first row and is reset to state 0 instead
                // of being appended again, so each item appears once and indexOf finds a single
                // position.
                if (doneItems.contains(currentItem)) {
                    currentItem.state = 0;
                } else {
                    doneItems.add(currentItem);
                }
                if (currentItem.task != null) {
                    // Each step's task runs 1500 ms after the step appears, and it is posted again
                    // when a step is revisited, so re-entering a step runs its task again.
                    recyclerView.postDelayed(currentItem.task, 1500);
                }
            }
            // This is a full refresh because both the previous and the current row may have
            // changed and a row may have been appended.
            adapter.notifyDataSetChanged();
        }
    };

    // Marks the current step with state 2 and redraws its row.
    public Runnable failRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) return;
            if (currentItem != null) {
                currentItem.state = 2;
                // Only this one row is redrawn, at the position the item holds in doneItems.
                adapter.notifyItemChanged(doneItems.indexOf(currentItem));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._history_activity_analysis);
        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(R.id.cl_title));

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnalysisItemAdapter(doneItems);
        recyclerView.setAdapter(adapter);

        startItem = new AnalysisItem(getString(R.string._history_analysis_start), getString(R.string._history_analysis_start_error), new StartAnalysisRunnable(this), null, null);
        permissionItem = new AnalysisItem(getString(R.string._history_analysis_permission), getString(R.string._history_analysis_permission_error), new CheckAnalysisRunnable(this), new RequestPermissionRunnable(this), new RefreshAnalysisRunnable(this));
        messageItem = new AnalysisItem(getString(R.string._history_analysis_msg), getString(R.string._history_analysis_msg_error), new HelpMessageRunnable(this), null, null);
        receiverItem = new AnalysisItem(getString(R.string._history_analysis_receiver), getString(R.string._history_analysis_receiver_error), new ReceiverCheckRunnable(this), null, null);
        closeItem = new AnalysisItem(getString(R.string._history_analysis_close), getString(R.string._history_analysis_close_error), new NegatedPermissionCheckRunnable(this), new OpenListenerSettingsRunnable(this), new RepeatAnalysisRunnable(this));
        openItem = new AnalysisItem(getString(R.string._history_analysis_open), getString(R.string._history_analysis_open_error), new PermissionCheckRunnable(this), new ListenerPermissionRequestRunnable(this), new ReloadAnalysisRunnable(this));
        messageAgainItem = new AnalysisItem(getString(R.string._history_analysis_msg_again), getString(R.string._history_analysis_msg_again_error), new HelpMessageAgainRunnable(this), null, null);
        receiverAgainItem = new AnalysisItem(getString(R.string._history_analysis_receiver_again), getString(R.string._history_analysis_receiver_again_error), new ReceiverAgainCheckRunnable(this), null, null);
        completeItem = new AnalysisItem(getString(R.string._history_analysis_complete), getString(R.string._history_analysis_complete_error), new ClearAnalysisRunnable(this), null, null);
        // completeItem and completeAltItem use the same texts and differ only in the runnable
        // passed third; they are the only items with lineEndHidden set.
        completeAltItem = new AnalysisItem(getString(R.string._history_analysis_complete), getString(R.string._history_analysis_complete_error), new MarkFailedRunnable(this), null, null);
        completeItem.lineEndHidden = true;
        completeAltItem.lineEndHidden = true;

        // currentItem is still null on a new instance, so lastItem becomes null and the first
        // update only adds startItem and schedules its task.
        lastItem = currentItem;
        currentItem = startItem;
        // Posting makes the first update run after onCreate returns and the list is attached.
        recyclerView.post(updateRunnable);

        // The ad controller is loaded at creation so that it can be shown on the first back press.
        adController = new AdController(NotificationRepository.InstanceHolder.instance.backupPlacementId);
        adController.attach(this);

        AnalyticsTracker.getInstance().logEvent("setting_analysis_pv", null);
    }

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    /**
     * upView is not read; onBackPressed passes null.
     */
    public void toBack(View upView) {
        // Without an ad controller the screen closes at once. Otherwise it closes only when the
        // controller's show callback runs.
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
}
