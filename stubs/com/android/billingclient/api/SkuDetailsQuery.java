/* Stand-in for the Play Billing client library (com.android.billingclient:billing 2.0.x, not on Maven Central): only the members the app calls. */
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

/** The client's SKU details query: reads the store and answers the listener on the UI thread. */
public class SkuDetailsQuery implements Callable<Object> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, List<String> skus,
                           SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List<SkuDetails> found = client.findSkuDetails(skuType, skus);
        // Always answers OK here, while the library answers with the response code Play returns.
        client.postToUiThread(() -> listener.onSkuDetailsResponse(BillingResults.OK, found));
        return null;
    }
}
