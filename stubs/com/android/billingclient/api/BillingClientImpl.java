/* Stand-in for the Play Billing client library (com.android.billingclient:billing 2.0.x, not on Maven Central): only the members the app calls. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Connects at once to a store of its own, which holds no purchase and no SKU details unless a
 * test adds them ({@link #addPurchase}, {@link #addSkuDetails}); Play is never reached, and every
 * purchase flow ends cancelled by the user (response code 1).
 */
public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int mClientState = 0;
    public String mQualifiedVersionNumber = "2.0.3";
    public int mChildDirected;
    public int mUnderAgeOfConsent;
    public boolean mSubscriptionsSupported;
    public boolean mSubscriptionUpdateSupported;
    public boolean mIABv6Supported;
    public boolean mIABv9Supported;
    public boolean mEnablePendingPurchases;
    /**
     * A plain ResultReceiver ignores every result. The library's receiver passes purchase results
     * from the purchase screen on to the purchases-updated listener.
     */
    public ResultReceiver onPurchaseFinishedReceiver = new ResultReceiver(null);

    static final List<Purchase> inappPurchases = new ArrayList<>();
    static final List<Purchase> subsPurchases = new ArrayList<>();
    static final List<SkuDetails> skuDetails = new ArrayList<>();

    /**
     * The real library keeps the context to bind to the Play Billing service; this stub ignores
     * it.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent,
                             boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        mChildDirected = childDirected;
        mUnderAgeOfConsent = underAgeOfConsent;
        mEnablePendingPurchases = enablePendingPurchases;
        purchasesUpdatedListener = listener;
    }

    /** For tests only: the store now holds this purchase of the given type ("inapp" or "subs"). */
    public static synchronized void addPurchase(String skuType, Purchase purchase) {
        ("subs".equals(skuType) ? subsPurchases : inappPurchases).add(purchase);
    }

    /** For tests only: the store now offers these SKU details. */
    public static synchronized void addSkuDetails(SkuDetails details) {
        skuDetails.add(details);
    }

    /** For tests only: empties the store. */
    public static synchronized void clearStore() {
        inappPurchases.clear();
        subsPurchases.clear();
        skuDetails.clear();
    }

    public boolean isReady() {
        return mClientState == 2;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        mClientState = 2;
        mSubscriptionsSupported = true;
        mSubscriptionUpdateSupported = true;
        mIABv6Supported = true;
        mIABv9Supported = true;
        // The listener is called synchronously, before startConnection returns. The library
        // reports setup later, on the main thread, once it has bound the Play service.
        listener.onBillingSetupFinished(BillingResults.OK);
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
        }
        synchronized (BillingClientImpl.class) {
            List<Purchase> owned = new ArrayList<>("subs".equals(skuType) ? subsPurchases : inappPurchases);
            return new Purchase.PurchasesResult(BillingResults.OK, owned);
        }
    }

    /** Tells the purchases-updated listener of a failed flow and returns the result. */
    public BillingResult broadcastFailureAndReturnBillingResponse(BillingResult result) {
        purchasesUpdatedListener.onPurchasesUpdated(result, null);
        return result;
    }

    /** Runs the call on the client's thread; after the time-out an unfinished call is cancelled. */
    public Future<?> executeAsync(Callable<?> callable, long maxTimeout, Runnable onTimeout) {
        Future<?> future = executor.submit(callable);
        uiThreadHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (maxTimeout * 0.95));
        return future;
    }

    List<SkuDetails> findSkuDetails(String skuType, List<String> skus) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClientImpl.class) {
            for (SkuDetails details : skuDetails) {
                if (details.getType().equals(skuType) && skus.contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    void postToUiThread(Runnable runnable) {
        uiThreadHandler.post(runnable);
    }
}
