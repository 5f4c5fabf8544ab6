/* Stand-in for the Play Billing client library (com.android.billingclient:billing 2.0.x, not on Maven Central): only the members the app calls. */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * The client's buy-intent call (plain, with extra params, or replacing SKUs). There is no Play
 * store to buy from, so the answer is always "cancelled by the user" (response code 1).
 */
public class BuyIntentCall implements Callable<Object> {
    /**
     * Arguments are ignored here, while the library sends the SKU and type with its buy-intent
     * request to Play.
     */
    public BuyIntentCall(BillingClientImpl client, String sku, String skuType) {
    }

    public BuyIntentCall(BillingClientImpl client, int apiVersion, String sku, String skuType, Bundle extras) {
    }

    public BuyIntentCall(BillingClientImpl client, BillingFlowParams params, String sku) {
    }

    @Override
    public Object call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 1);
        bundle.putString("DEBUG_MESSAGE", "User canceled.");
        return bundle;
    }
}
