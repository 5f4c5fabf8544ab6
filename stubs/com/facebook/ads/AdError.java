// Stand-in for Facebook Audience Network (com.facebook.ads.AdError).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    /** Audience Network's "no fill" error code, which every stand-in load reports. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Posts "no fill" for the ad to the listener on the main looper, after the request returns. */
    static void postNoFill(final Ad ad, final AdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError(NO_FILL_ERROR_CODE, "No Fill"));
                }
            }
        });
    }
}
