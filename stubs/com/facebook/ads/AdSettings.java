// Stand-in for Facebook Audience Network (com.facebook.ads.AdSettings): debug settings, ignored.
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    public static void turnOnSDKDebugger(Context context) {
    }
}
