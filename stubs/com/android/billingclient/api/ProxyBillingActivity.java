/* Stand-in for the Play Billing client library (com.android.billingclient:billing 2.0.x, not on Maven Central): only the members the app calls. */
package com.android.billingclient.api;

import android.app.Activity;

/** Would start Play's buy intent; the stand-in never gets that far (every purchase flow is cancelled). */
public class ProxyBillingActivity extends Activity {
}
