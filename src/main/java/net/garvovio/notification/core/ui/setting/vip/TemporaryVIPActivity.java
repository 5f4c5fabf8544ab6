/*
 * Lets the user watch a rewarded ad to earn remove-ad credits, and shows whether credits are
 * available. updateViews reads the credit count and state from BillingManager and tints the two
 * feature rows bright or dim; it runs once in onCreate and again after each reward. toWatch starts
 * a rewarded-ad chain load, guarded by the loading flag, and shows the ad once it loads. On reward
 * it adds 5 credits, refreshes the views and shows a toast.
 */
package net.garvovio.notification.core.ui.setting.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.listener.RewardAdListener;
import app.ads.mediation.adapter.RewardedAdChainLoader;
import app.analytics.AnalyticsTracker;
import app.billing.BillingManager;
import app.notify.ui.dialog.LoadingActivity;
import app.setting.vip.VipResultFunction;

import ad.model.AdLoadError;
import ad.model.RewardedAd2;

import com.ralledex.freebooster.AppUtils;

import app.notification2.DrawableIds;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;
import app.notification2.ViewIds;

public class TemporaryVIPActivity extends LoadingActivity {

    /**
     * In each RGB row the first four columns are zero, so every pixel's color becomes the constant
     * in that row's last column, while the fourth row passes alpha through unchanged. Icons keep
     * their shape but turn a single flat color.
     */
    public ColorMatrixColorFilter dimFilter = new ColorMatrixColorFilter(new float[]{
            0, 0, 0, 0, 0x99,
            0, 0, 0, 0, 0x99,
            0, 0, 0, 0, 0x99,
            0, 0, 0, 1, 0
    });
    /**
     * Built the same way as dimFilter, with a different constant per channel; it is used while
     * credits are available.
     */
    public ColorMatrixColorFilter brightFilter = new ColorMatrixColorFilter(new float[]{
            0, 0, 0, 0, 0xB5,
            0, 0, 0, 0, 0xC1,
            0, 0, 0, 0, 0x5,
            0, 0, 0, 1, 0
    });

    public TextView countText;
    public View adLayout;
    public ImageView adImage;
    public ImageView adStatusImage;
    public View launchLayout;
    public ImageView launchImage;
    public ImageView launchStatusImage;
    /**
     * True from the start of an ad request until onLoaded or onError runs; it stops overlapping
     * requests.
     */
    public boolean loading = false;
    public static void start(Context context) {
        context.startActivity(new Intent(context, TemporaryVIPActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_setting_temp_vip);
        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        countText = findViewById(ViewIds.tv_count);
        adLayout = findViewById(ViewIds.ll_ad);
        adImage = findViewById(ViewIds.iv_ad);
        adStatusImage = findViewById(ViewIds.iv_ad_status);
        launchLayout = findViewById(ViewIds.ll_launch);
        launchImage = findViewById(ViewIds.iv_launch);
        launchStatusImage = findViewById(ViewIds.iv_launch_status);

        updateViews();

        AnalyticsTracker.getInstance().logEvent("setting_temp_vip_pv", null);
    }

    public final void updateViews() {
        // The remaining credit count is shown as a plain decimal number.
        countText.setText(String.valueOf(BillingManager.INSTANCE.getRemoveAdCount()));
        // Both branches set every image, filter and alpha they touch, so repeated calls after a
        // state change leave nothing over from the other branch.
        if (BillingManager.INSTANCE.hasRemoveAdCredits()) {
            adStatusImage.setImageResource(DrawableIds._history_ic_lock_vip);
            adImage.setColorFilter(brightFilter);
            adStatusImage.setColorFilter(brightFilter);
            launchImage.setColorFilter(brightFilter);
            launchStatusImage.setImageResource(DrawableIds._history_ic_lock_vip);
            launchStatusImage.setColorFilter(brightFilter);
            // Full opacity here; in the other branch 40 / 100f gives 0.4.
            adLayout.setAlpha(100 / 100f);
            launchLayout.setAlpha(100 / 100f);
        } else {
            adImage.setColorFilter(dimFilter);
            adStatusImage.setImageResource(DrawableIds._history_ic_unlock_vip);
            adStatusImage.setColorFilter(dimFilter);
            launchImage.setColorFilter(dimFilter);
            launchStatusImage.setImageResource(DrawableIds._history_ic_unlock_vip);
            launchStatusImage.setColorFilter(dimFilter);
            adLayout.setAlpha(40 / 100f);
            launchLayout.setAlpha(40 / 100f);
        }
    }

    public void toWatch(View view) {
        // The loading dialog is shown before the guard, so a second tap during a request shows it
        // again and then returns.
        showLoadingDialog(StringResources._history_dialog_loading);
        if (loading) {
            return;
        }
        loading = true;
        AnalyticsTracker.getInstance().logEvent("temp_vip_ad_request", null);
        // The placement id comes from the repository singleton, and the listener is wrapped by
        // AppUtils.loggingRewardAdListener before the loader receives it.
        new RewardedAdChainLoader(this,
                NotificationRepository.InstanceHolder.instance.extraPlacementId,
                AppUtils.loggingRewardAdListener(new RewardAdListener<RewardedAd2>() {
                    @Override
                    public void onShown(RewardedAd2 ad) {

                    }

                    @Override
                    public void onReady() {

                    }

                    @Override
                    public void onRequested(RewardedAd2 ad) {

                    }

                    @Override
                    public void onLoaded(RewardedAd2 ad) {
                        // The flag is cleared before the lifecycle check, so a new request can
                        // start even if this activity is closing.
                        loading = false;
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Inside this anonymous class, this refers to the listener, not the
                        // activity, so VipResultFunction receives the listener.
                        ad.show(TemporaryVIPActivity.this, false, new VipResultFunction(
                                this));
                        AnalyticsTracker.getInstance().logEvent("temp_vip_ad_show", null);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onClosed(RewardedAd2 ad) {

                    }

                    @Override
                    public void onClicked(RewardedAd2 ad) {

                    }

                    @Override
                    public void onReward(RewardedAd2 ad, Object item) {
                        // Adds 5 credits, so a count of 0 reads as 5 once updateViews fetches it
                        // again.
                        dismissLoadingDialog();
                        BillingManager.INSTANCE.addRemoveAdCount(5L);
                        TemporaryVIPActivity.this.updateViews();
                        Toast.makeText(TemporaryVIPActivity.this, StringResources._history_temp_vip_success, Toast.LENGTH_LONG).show();
                        AnalyticsTracker.getInstance().logEvent("temp_vip_ad_watched", null);
                    }

                    @Override
                    public void onError(AdLoadError error) {
                        // Resets the guard and closes the dialog so the user can try again after
                        // the error toast.
                        loading = false;
                        dismissLoadingDialog();
                        AnalyticsTracker.getInstance().logEvent("temp_vip_ad_fail", null);
                        Toast.makeText(TemporaryVIPActivity.this, StringResources._history_temp_vip_error, Toast.LENGTH_LONG).show();
                    }
                })).execute();
    }

    public void toBack(View view) {
        finish();
    }
}
