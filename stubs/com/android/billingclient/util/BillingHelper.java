/* Stand-in for the Play Billing client library (com.android.billingclient:billing 2.0.x, not on Maven Central): only the members the app calls. */
package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {
    private BillingHelper() {
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A missing code gives 6 here, while the library assumes OK (0).
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
