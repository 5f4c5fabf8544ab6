/*
 * Keeps the app's ad-free state in sync with Google Play Billing and runs purchase and
 * product-detail requests through the billing client. The single instance connects when the class
 * loads. A successful setup, and every purchase update, posts queryPurchases to the billing worker
 * thread, which re-reads subscription and in-app purchases, caches the result in SharedPreferences
 * and tells registered listeners on the main thread when it changes. Apart from that it keeps a
 * stored count of ad-removal credits, spent only while the user is not ad-free. Failures are
 * reported through the client's broadcast or the caller's callback, not through return values.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BuyIntentCall;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsQuery;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.SkuDetailsTimeout;
import com.android.billingclient.util.BillingHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.ralledex.freebooster.AppUtils;


public class BillingManager {
    /**
     * Created during class initialization, so AppUtils.appContext must already be set when
     * BillingManager is first touched; otherwise the constructor's exception surfaces as a class
     * initialization error.
     */
    public static final BillingManager INSTANCE = new BillingManager();

    public BillingClient billingClient;

    public SharedPreferences prefs;

    /**
     * Maps each product id to its billing type; querySkuDetails looks the type up here, so an id
     * missing from this map always ends in onError.
     */
    public Map<String, String> skuTypes;
    public BillingClientStateListener setupListener;
    /**
     * Set only by the setup callback; until then queryPurchases does nothing.
     */
    public boolean serviceConnected;
    /**
     * Seeded from prefs so the last known state applies before the first purchase query finishes.
     */
    public boolean adFreePurchased;

    public static final String K_KEY_REMOVE_AD_COUNT = "ket_remove_ad_count";
    public static final String KEY_AD_FREE = "key_ad_free";
    /**
     * Makes isAdFree true and stops credit consumption, but listeners are still notified with
     * adFreePurchased alone.
     */
    public boolean adFreeOverride = false;
    /** Hides the VIP entries of the settings screen. */
    public static boolean hideVipEntries = false;

    public interface AdFreeListener {
        void onAdFreeChanged(boolean adFree);
    }

    public final List<AdFreeListener> listeners = new ArrayList<>();

    public BillingManager() {
        skuTypes = new HashMap<>();

        Context context = AppUtils.appContext;

        // The list passed in is ignored; any purchase update triggers a full re-query of both
        // purchase types.
        PurchasesUpdatedListener purList = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                Log.d("purchases", "on result");
                queryPurchases();
            }
        };

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new BillingClientImpl(context, 0, 0, true, purList);
        // Holds both the cached ad-free flag and the ad-removal credit count.
        prefs = AppUtils.appContext.getSharedPreferences("sp_billing_info", Context.MODE_PRIVATE);
        adFreePurchased = prefs.getBoolean(KEY_AD_FREE, false);
        skuTypes.put("sku_lifetime", "inapp");
        skuTypes.put("sku_monthly_1", "subs");

        setupListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Purchases are only queried once setup succeeds with response code 0; other
                // results leave serviceConnected false.
                if (responseCode == 0) {
                    serviceConnected = true;
                    queryPurchases();
                }
            }
        };
        billingClient.startConnection(setupListener);
    }

    /**
     * Starts a purchase for details obtained from querySkuDetails by asking the billing service
     * for a buy intent and launching it through ProxyBillingActivity. The purchase outcome goes to
     * the client's result receiver, and every failure is broadcast through the client.
     */
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        if (activity == null || skuDetails == null) {
            return;
        }
        // The old-SKU, account, developer, VR and proration fields are fixed to empty values, so
        // hasOldSku and hasExtraParams below are always false here.
        BillingFlowParams billingParams = new BillingFlowParams();
        billingParams.mSkuDetails = skuDetails;
        billingParams.mOldSku = null;
        billingParams.mOldSkuPurchaseToken = null;
        billingParams.mAccountId = null;
        billingParams.mVrPurchaseFlow = false;
        billingParams.mReplaceSkusProrationMode = 0;
        billingParams.mDeveloperId = null;

        BillingClientImpl client = (BillingClientImpl) this.billingClient;
        if (!client.isReady()) {
            client.broadcastFailureAndReturnBillingResponse(BillingResults.SERVICE_DISCONNECTED);
            return;
        }
        // Type, id and reward token come from the parsed JSON of the details; a null sku or type
        // stops here with a matching failure result.
        SkuDetails details = billingParams.mSkuDetails;
        String skuType = details == null ? null : details.mParsedJson.optString("type");
        String sku = details == null ? null : details.getSku();
        boolean hasRewardToken = details != null && details.mParsedJson.has("rewardToken");
        if (sku == null) {
            BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU can't be null.");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.NULL_SKU);
            return;
        }
        if (skuType == null) {
            BillingHelper.logWarn("BillingClient", "Please fix the input params. SkuType can't be null.");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.NULL_SKU_TYPE);
            return;
        }
        if (skuType.equals("subs") && !client.mSubscriptionsSupported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED);
            return;
        }
        boolean hasOldSku = billingParams.mOldSku != null;
        if (hasOldSku && !client.mSubscriptionUpdateSupported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED);
            return;
        }
        boolean hasExtraParams = billingParams.mVrPurchaseFlow || billingParams.mAccountId != null
                || billingParams.mDeveloperId != null || billingParams.mReplaceSkusProrationMode != 0;
        if (hasExtraParams && !client.mIABv6Supported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED);
            return;
        }
        // A reward token needs the newer API even when no other extra parameter is set.
        if (hasRewardToken && !client.mIABv6Supported) {
            BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED);
            return;
        }
        BillingHelper.logVerbose("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);

        // Request the buy intent from the billing service, then start it through the proxy activity
        Future<?> future;
        // On the newer API every optional value travels in an extras bundle; keys are added only
        // when set, so empty strings and zero modes are left out.
        if (client.mIABv6Supported) {
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", client.mQualifiedVersionNumber);
            if (billingParams.mReplaceSkusProrationMode != 0) {
                extras.putInt("prorationMode", billingParams.mReplaceSkusProrationMode);
            }
            if (!TextUtils.isEmpty(billingParams.mAccountId)) {
                extras.putString("accountId", billingParams.mAccountId);
            }
            if (billingParams.mVrPurchaseFlow) {
                extras.putBoolean("vr", true);
            }
            if (!TextUtils.isEmpty(billingParams.mOldSku)) {
                extras.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[]{billingParams.mOldSku})));
            }
            if (!TextUtils.isEmpty(billingParams.mOldSkuPurchaseToken)) {
                extras.putString("oldSkuPurchaseToken", billingParams.mOldSkuPurchaseToken);
            }
            if (!TextUtils.isEmpty(billingParams.mDeveloperId)) {
                extras.putString("developerId", billingParams.mDeveloperId);
            }
            if (client.mIABv9Supported && client.mEnablePendingPurchases) {
                extras.putBoolean("enablePendingPurchases", true);
            }
            // optString returns an empty string for a missing key, so the token is only forwarded
            // when the details contain one.
            if (!details.mParsedJson.optString("skuDetailsToken").isEmpty()) {
                extras.putString("skuDetailsToken", details.mParsedJson.optString("skuDetailsToken"));
            }
            if (hasRewardToken) {
                extras.putString("rewardToken", details.mParsedJson.optString("rewardToken"));
                if (client.mChildDirected != 0) {
                    extras.putInt("childDirected", client.mChildDirected);
                }
                if (client.mUnderAgeOfConsent != 0) {
                    extras.putInt("underAgeOfConsent", client.mUnderAgeOfConsent);
                }
            }
            // Picks the API version from client support. For example, with mIABv9Supported false
            // and the VR flag false (as set above) the request uses 6, and with v9 support it uses
            // 9.
            int apiVersion = client.mIABv9Supported ? 9 : billingParams.mVrPurchaseFlow ? 7 : 6;
            future = client.executeAsync(new BuyIntentCall(client, apiVersion, sku, skuType, extras), 5000L, null);
        } else {
            // With hasOldSku false from the fixed params, this branch always uses the sku-and-type
            // call.
            future = hasOldSku ? client.executeAsync(new BuyIntentCall(client, billingParams, sku), 5000L, null)
                    : client.executeAsync(new BuyIntentCall(client, sku, skuType), 5000L, null);
        }
        try {
            // Waits at most 5 seconds on the caller's thread. If executeAsync returned null, get
            // throws and the generic catch below reports a disconnect.
            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int responseCode = BillingHelper.getResponseCodeFromBundle(buyIntentBundle, "BillingClient");
            String debugMessage = BillingHelper.getDebugMessageFromBundle(buyIntentBundle, "BillingClient");
            // Any non-zero code from the bundle is rebuilt into a BillingResult with the service's
            // debug message and broadcast.
            if (responseCode != 0) {
                BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                BillingResult.Builder resultBuilder = BillingResult.newBuilder();
                resultBuilder.setResponseCode(responseCode);
                resultBuilder.setDebugMessage(debugMessage);
                client.broadcastFailureAndReturnBillingResponse(resultBuilder.build());
                return;
            }
            // The proxy activity receives both the pending buy intent and the client's receiver,
            // so the result is delivered to the client rather than to this method.
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("result_receiver", client.onPurchaseFinishedReceiver);
            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
        } catch (TimeoutException | CancellationException ex) {
            BillingHelper.logWarn("BillingClient",
                    "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.SERVICE_TIMEOUT);
        } catch (Exception ex) {
            BillingHelper.logWarn("BillingClient",
                    "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
            client.broadcastFailureAndReturnBillingResponse(BillingResults.SERVICE_DISCONNECTED);
        }
    }

    /**
     * Synchronized with the add and consume methods, so their read-then-write sequences on this
     * count do not interleave.
     */
    public synchronized long getRemoveAdCount() {
        return prefs.getLong(K_KEY_REMOVE_AD_COUNT, 0L);
    }

    public boolean hasRemoveAdCredits() {
        return getRemoveAdCount() > 0;
    }

    public boolean isAdFree() {
        return adFreeOverride || adFreePurchased;
    }

    /**
     * Adds to the stored total, e.g. 2 stored plus 3 gives 5.
     */
    public synchronized void addRemoveAdCount(long count) {
        long cur = getRemoveAdCount();
        prefs.edit().putLong(K_KEY_REMOVE_AD_COUNT, count + cur).apply();
    }

    /**
     * Spends one credit only while the user is not ad-free; a count of 0 stays 0 and 3 becomes 2.
     */
    public synchronized void consumeRemoveAdCount() {
        if (adFreeOverride || adFreePurchased) {
            return;
        }
        long cur = getRemoveAdCount();
        if (cur == 0) {
            return;
        }
        prefs.edit().putLong(K_KEY_REMOVE_AD_COUNT, cur - 1).apply();
    }

    public interface PurchaseCallback {
        void onPurchased(SkuDetails sku);
        void onError();
    }

    /**
     * Looks up one product and passes the first returned SkuDetails to onPurchased; nothing is
     * bought here. An empty id, an id with no type in skuTypes, a disconnected client or an empty
     * result all end in onError, and a null callback makes the call do nothing.
     */
    public void querySkuDetails(String sku, PurchaseCallback callback) {
        if (TextUtils.isEmpty(sku) || callback == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(sku);

        ArrayList<String> skusWithSkuDetails = new ArrayList<>(skuList);
        String skuType = skuTypes.get(sku);
        BillingClient billingClient = this.billingClient;
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // The BillingResult is not inspected; only a non-empty list counts as success, and
                // just its first element is delivered.
                if (skuDetailsList != null) {
                    for (SkuDetails skuDetails: skuDetailsList) {
                        callback.onPurchased(skuDetails);
                        return;
                    }
                }

                // sku not found
                callback.onError();
            }
        };
        // Early failures call the listener synchronously on the caller's thread, with a null list
        // so that onError fires.
        BillingClientImpl t = (BillingClientImpl) (billingClient);
        if (!t.isReady()) {
            listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
        } else if (TextUtils.isEmpty(skuType)) {
            BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null);
        } else if (t.executeAsync(new SkuDetailsQuery(t, skuType , skusWithSkuDetails, listener), 30000L,
                new SkuDetailsTimeout(listener))
                == null) {
            // A null future means the task was not scheduled; client states 0 and 3 are reported
            // as disconnected and any other state as an internal error.
            int code = t.mClientState;
            listener.onSkuDetailsResponse((code == 0 || code == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR, null);
        }
    }

    /**
     * Ignores null and skips listeners already registered (by equals), so a listener is never
     * notified twice per change.
     */
    public void addListener(AdFreeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(AdFreeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Posts one task per listener to the main thread with the value of adFreePurchased at posting
     * time, so a listener removed after posting still gets that update.
     */
    public final void notifyListeners() {
        synchronized (listeners) {
            for (AdFreeListener listener: listeners) {
                boolean adFree = adFreePurchased;
                Runnable notifyTask = new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdFreeChanged(adFree);
                    }
                };
                BillingThreads.mainHandler.post(notifyTask);
            }
        }
    }

    /**
     * Re-derives adFreePurchased on the worker thread from both purchase types, so it never blocks
     * the caller and runs in order with other worker tasks.
     */
    public void queryPurchases() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (!serviceConnected) {
                    return;
                }
                try {
                    Purchase.PurchasesResult pr = billingClient.queryPurchases("subs");
                    Purchase.PurchasesResult pr1 = billingClient.queryPurchases("inapp");
                    // Both queries must return code 0; otherwise the cached flag and the stored
                    // value stay unchanged.
                    if (pr1.getBillingResult().getResponseCode() == 0 && pr.getBillingResult().getResponseCode() == 0) {
                        boolean adFree = false;
                        List<Purchase> adsFreeList = pr.getPurchasesList();
                        for (Purchase p: adsFreeList) {
                            // A purchase counts unless its purchaseState is 4, and one without the
                            // field defaults to 1 and counts. For example, no subscriptions and
                            // one in-app purchase with state 0 gives adFree true.
                            boolean ads = p.mParsedJson.optInt("purchaseState", 1) != 4;
                            if (ads) {
                                adFree = true;
                                break;
                            }
                        }

                        List<Purchase> lst2 = pr1.getPurchasesList();
                        for (Purchase p: lst2) {
                            boolean ads = p.mParsedJson.optInt("purchaseState", 1) != 4;
                            if (ads) {
                                adFree = true;
                                break;
                            }
                        }

                        // Prefs are written and listeners notified only on a change, so repeated
                        // identical results cause no callbacks.
                        if (adFreePurchased != adFree) {
                            prefs.edit().putBoolean(KEY_AD_FREE, adFree).apply();
                            adFreePurchased = adFree;
                            notifyListeners();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        BillingThreads.workerHandler.post(task);
    }
}
