/*
 * Shows the VIP purchase screen with lifetime and monthly offers, their prices and the ad-free
 * state. onCreate asks BillingManager for both SKUs' details, registers as an ad-free listener and
 * queries purchases. onPurchased stores the returned details and refreshes the prices.
 * onAdFreeChanged redraws the state; when the user becomes ad-free it marks purchased and shows a
 * confirm dialog. A purchase tap launches the billing flow at once if the details are cached, or
 * fetches them first.
 */
package net.garvovio.notification.core.ui.setting.vip;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsTracker;
import app.billing.BillingManager;
import app.notify.ui.dialog.LoadingActivity;

import com.ralledex.freebooster.AppUtils;

import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.notification2.NotificationRepository;
import app.notification2.DrawableIds;
import app.notification2.LayoutResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notify.history.core.dialog.ConfirmDialog;

public class VIPActivity extends LoadingActivity implements BillingManager.PurchaseCallback, BillingManager.AdFreeListener {

    /**
     * The RGB rows have zero in their first four columns, so each pixel's color becomes the
     * constant offset, while alpha passes through. It is applied to the status icon when not
     * ad-free and cleared with null otherwise.
     */
    public ColorMatrixColorFilter grayFilter = new ColorMatrixColorFilter(new float[]{
            0, 0, 0, 0, 0xFF,
            0, 0, 0, 0, 0xFF,
            0, 0, 0, 0, 0xFF,
            0, 0, 0, 1, 0
    });
    public TextView lifetimePriceText;
    public TextView monthPriceText;
    public ImageView vipStatusImage;
    public TextView vipStatusText;
    public TextView vipInfoText;
    public View lifetimeLayout;
    public View monthLayout;
    public View adLayout;
    public ImageView adStatusImage;
    public View launchLayout;
    public ImageView launchStatusImage;
    /**
     * Null until details arrive; updatePrices shows -- for a null SKU, and purchase fetches the
     * details on demand.
     */
    public SkuDetails lifetimeSku;
    public SkuDetails monthlySku;
    /**
     * Set when ad-free is reported and never cleared in this class; it makes finish broadcast and
     * open the history screen.
     */
    public boolean purchased;
    /**
     * Created once on the first ad-free report and reused, so later reports show the same dialog.
     */
    public ConfirmDialog dialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VIPActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_setting_vip);
        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        // Both queries report back through onPurchased on this activity, which tells them apart by
        // SKU id.
        BillingManager.INSTANCE
                .querySkuDetails("sku_lifetime", this);
        BillingManager.INSTANCE
                .querySkuDetails("sku_monthly_1", this);
        // The listener is registered before queryPurchases and removed in onDestroy, so the
        // purchase query's ad-free result can reach onAdFreeChanged.
        BillingManager.INSTANCE.addListener(this);
        BillingManager.INSTANCE.queryPurchases();

        lifetimePriceText = findViewById(ViewIds.tv_once);
        monthPriceText = findViewById(ViewIds.tv_month);
        lifetimeLayout = findViewById(ViewIds.ll_lifetime);
        monthLayout = findViewById(ViewIds.ll_month);
        vipStatusImage = findViewById(ViewIds.iv_vip_status);
        vipStatusText = findViewById(ViewIds.tv_vip_status);
        adLayout = findViewById(ViewIds.ll_ad);
        adStatusImage = findViewById(ViewIds.iv_ad_status);
        launchLayout = findViewById(ViewIds.ll_launch);
        launchStatusImage = findViewById(ViewIds.iv_launch_status);
        vipInfoText = findViewById(ViewIds.tv_vip_info);

        // The first draw runs with both SKUs still null, so all prices show -- until details
        // arrive.
        updateVipState();
        updatePrices();

        AnalyticsTracker.getInstance().logEvent("setting_vip_pv", null);
    }

    @Override
    public void onDestroy() {
        BillingManager.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // This runs only after a purchase. It passes closeReceiver and the
        // ACTION_CLOSE_OTHER_ACTIVITY intent to LocalBroadcastManager, then opens historyClass, or
        // HistoryActivity when that is null. super.finish() runs either way.
        if (purchased) {
            // Unregistering first keeps this activity's own receiver from getting the close
            // broadcast that it sends next.
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(closeReceiver);

            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("ACTION_CLOSE_OTHER_ACTIVITY"));

            Class clazz = NotificationRepository.InstanceHolder.instance.activityClass;
            if (clazz == null) {
                clazz = HistoryActivity.class;
            }
            startActivity(new Intent(this, clazz));
        }
        super.finish();
    }

    public final void updatePrices() {
        // The price is read from the SKU's parsed JSON; a SKU that has not loaded shows -- in all
        // three texts.
        String priceLifetime = lifetimeSku == null ? "--" : lifetimeSku.mParsedJson.optString("price");
        String priceMonthly = monthlySku == null ? "--" : monthlySku.mParsedJson.optString("price");
        lifetimePriceText.setText(getString(StringResources._history_vip_need_pay_once, priceLifetime));
        monthPriceText.setText(getString(StringResources._history_vip_need_pay_month, priceMonthly));
        vipInfoText.setText(getString(StringResources._history_vip_info_desc, priceLifetime, priceMonthly));
    }

    public final void updateVipState() {
        // When ad-free, both offers drop to 0.6 alpha and stop taking clicks. Otherwise they are
        // fully opaque and clickable, and the status icon is dimmed to 0.4 with grayFilter.
        if (BillingManager.INSTANCE.isAdFree()) {
            lifetimeLayout.setAlpha(60 / 100f);
            lifetimeLayout.setClickable(false);
            monthLayout.setAlpha(60 / 100f);
            monthLayout.setClickable(false);
            vipStatusImage.setAlpha(100 / 100f);
            vipStatusImage.setColorFilter(null);
            vipStatusText.setText(StringResources._history_vip_now);
            adStatusImage.setImageResource(DrawableIds._history_ic_lock_vip);
            launchStatusImage.setImageResource(DrawableIds._history_ic_lock_vip);
            adLayout.setAlpha(100 / 100f);
            launchLayout.setAlpha(100 / 100f);
        } else {
            lifetimeLayout.setAlpha(100 / 100f);
            lifetimeLayout.setClickable(true);
            monthLayout.setAlpha(100 / 100f);
            monthLayout.setClickable(true);
            vipStatusImage.setAlpha(40 / 100f);
            vipStatusImage.setColorFilter(grayFilter);
            vipStatusText.setText(StringResources._history_vip_error);
            adStatusImage.setImageResource(DrawableIds._history_ic_unlock_vip);
            launchStatusImage.setImageResource(DrawableIds._history_ic_unlock_vip);
            adLayout.setAlpha(40 / 100f);
            launchLayout.setAlpha(40 / 100f);
        }
    }

    public void toMonth(View view) {
        // This click handler maps to the monthly SKU id.
        purchase("sku_monthly_1");
    }

    public void toLifetime(View view) {
        // This click handler maps to the lifetime SKU id.
        purchase("sku_lifetime");
    }

    public void toBack(View view) {
        finish();
    }

    public final void purchase(String sku) {
        SkuDetails details;
        // Only the two known ids go on; any other id returns before logging or billing.
        if (TextUtils.equals(sku, "sku_monthly_1")) {
            details = monthlySku;
            AnalyticsTracker.getInstance().logEvent("vip_month_click", null);
        } else if (TextUtils.equals(sku, "sku_lifetime")) {
            details = lifetimeSku;
            AnalyticsTracker.getInstance().logEvent("vip_lifetime_click", null);
        } else {
            return;
        }

        // Cached details go straight to the billing flow. Otherwise a loading dialog stays up
        // while the details are fetched with a one-off callback.
        if (details != null) {
            BillingManager.INSTANCE.launchBillingFlow(this, details);
        } else {
            showLoadingDialog(StringResources._history_dialog_loading);
            BillingManager.INSTANCE.querySkuDetails(sku, new BillingManager.PurchaseCallback() {
                @Override
                public void onPurchased(SkuDetails details) {
                    // The fetched details are cached in the matching field, so the next tap skips
                    // the query; sku is the captured purchase parameter.
                    dismissLoadingDialog();
                    if (TextUtils.equals(sku, "sku_monthly_1")) {
                        monthlySku = details;
                    } else if (TextUtils.equals(sku, "sku_lifetime")) {
                        lifetimeSku = details;
                    } else {
                        return;
                    }
                    BillingManager.INSTANCE.launchBillingFlow(VIPActivity.this, details);
                }

                @Override
                public void onError() {
                    // On error only the dialog closes; no message is shown and the field stays
                    // null, so the next tap queries again.
                    dismissLoadingDialog();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This receives SKU details from querySkuDetails, not only purchases. Details whose getSku()
     * matches neither SKU id are not stored, but prices still refresh.
     */
    @Override
    public void onPurchased(SkuDetails details) {
        // Matching on getSku rather than on which query was sent lets this one callback serve both
        // queries.
        if (TextUtils.equals(details.getSku(), "sku_lifetime")) {
            lifetimeSku = details;
        } else if (TextUtils.equals(details.getSku(), "sku_monthly_1")) {
            monthlySku = details;
        }
        updatePrices();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onAdFreeChanged(boolean adFree) {
        // The state is redrawn for both values, but only a change to ad-free sets purchased and
        // shows the dialog.
        updateVipState();
        if (adFree) {
            purchased = true;
            if (dialog == null) {
                dialog = new ConfirmDialog(this);
                dialog.setMessage(StringResources._history_vip_now);
                dialog.setPositiveButton(StringResources._history_vip_now_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the activity's dialog field, not the callback's parameter. finish
                        // then takes its purchased branch, because purchased is already true.
                        VIPActivity.this.dialog.dismiss();
                        VIPActivity.this.finish();
                    }
                });
            }
            dialog.show();
        }
    }

}
