// Part of the Google Mobile Ads stand-in: with no ad server, every load request is answered with
// "no fill", posted to the main looper after the request returns.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void post(Runnable report) {
        MAIN.post(report);
    }

    /** Reports code 3 to the listener, if one is set when the report runs. */
    static void report(final AdListenerSource source) {
        post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.getAdListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface AdListenerSource {
        AdListener getAdListener();
    }
}
