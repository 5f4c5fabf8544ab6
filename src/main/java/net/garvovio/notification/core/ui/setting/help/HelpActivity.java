/*
 * Builds a help screen as a vertical list of question-and-answer items shown through HelpAdapter.
 * onCreate sets up the RecyclerView and adapter first, then fills the shared items list that the
 * adapter already holds. The first item is always added, with an AnalysisClickListener. A second
 * item, opening a settings intent, is added only when SettingsIntents returns a non-null intent.
 */
package net.garvovio.notification.core.ui.setting.help;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.notify.history.core.util.SettingsIntents;
import app.notify.ui.SpacingDecoration;
import app.notify.ui.dialog.LoadingActivity;
import app.analytics.AnalyticsTracker;
import app.setting.help.AnalysisClickListener;
import app.setting.help.HelpAdapter;
import app.setting.help.HelpItem;
import app.setting.help.IntentClickListener;

import java.util.ArrayList;
import java.util.List;

import com.ralledex.freebooster.AppUtils;

import app.notify.history.core.DimenResources;
import app.notification2.LayoutResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;

public class HelpActivity extends LoadingActivity {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    /**
     * The adapter holds this same final list, so items added after setAdapter are the ones it
     * shows; swapping in a new list would break that link.
     */
    public final List<HelpItem> items = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_help);
        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        recyclerView = findViewById(ViewIds.rv_list);
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Row spacing comes from the item_line dimension, whose pixel value is truncated to an
        // int.
        recyclerView.addItemDecoration(
                new SpacingDecoration(
                        (int) getResources().getDimension(DimenResources.item_line)));

        adapter = new HelpAdapter(items);
        recyclerView.setAdapter(adapter);

        // Items are added after setAdapter with no notify call; they still appear because this
        // runs in onCreate, before the first layout pass asks the adapter for its count.
        Resources resources = getResources();
        // The first item is given the Resources and raw string ids, while the second gets strings
        // already resolved here.
        items.add(new HelpItem(resources,
                StringResources._history_question_1,
                StringResources._history_answer_1,
                new AnalysisClickListener(this)));

        Intent settingsIntent = SettingsIntents.getSettingsIntent(this);
        if (settingsIntent != null) {
            // The answer string is formatted with the app name as its single argument.
            items.add(new HelpItem(resources.getString(StringResources._history_question_4),
                    resources.getString(StringResources._history_answer_4, getString(StringResources.app_name)),
                    new IntentClickListener(this, settingsIntent)));
        }

        AnalyticsTracker.getInstance().logEvent("setting_help_pv", null);
    }

    public void toBack(View view) {
        finish();
    }
}
