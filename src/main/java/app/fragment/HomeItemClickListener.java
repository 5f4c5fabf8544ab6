/*
 * Each click is routed on the fixed mode: an analytics event is logged, then the matching result
 * screen is started through the held fragment with startActivityForResult, so the result comes
 * back to that fragment tagged by its request code.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.ralledex.freebooster.ui.result.BoostResultActivity;
import com.ralledex.freebooster.ui.result.CpuResultActivity;
import com.ralledex.freebooster.ui.result.JunkResultActivity;

import app.analytics.AnalyticsTracker;

/**
 * Mode 0 opens the junk result, mode 1 the boost result and mode 2 the cpu result. The click is
 * logged first, and other modes throw NullPointerException.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    public final int mode;

    /**
     * Used twice per click: its getActivity() supplies the Intent's context, and the fragment
     * itself receives the returned result.
     */
    public final HomeFragment fragment;

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                AnalyticsTracker.getInstance().logEvent("home_item_junk_click", null);
                // Request codes 1004, 1002 and 1003 differ per screen, so a returned result can be
                // told apart by its code alone.
                this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), JunkResultActivity.class), 1004);
                return;
            case 1:
                AnalyticsTracker.getInstance().logEvent("home_item_boost_click", null);
                this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), BoostResultActivity.class), 1002);
                return;
            case 2:
                AnalyticsTracker.getInstance().logEvent("home_item_cpu_click", null);
                this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), CpuResultActivity.class), 1003);
                return;
            default:
                throw null;
        }
    }

    public HomeItemClickListener(int mode, HomeFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
