// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): no SDK is on the host, so
// initialization reports complete at once and no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns, unlike the library's later callback.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
