// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd): a load reports no
// fill (code 3); nothing is ever loaded or shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.NoFill;

public class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, so no callback runs; the library shows a loaded ad.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }
}
