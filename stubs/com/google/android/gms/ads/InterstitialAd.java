// Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd): a load reports no fill
// (code 3); nothing is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements NoFill.AdListenerSource {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing here; in Google Mobile Ads it displays a loaded interstitial.
     */
    public void show() {
    }

    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }
}
