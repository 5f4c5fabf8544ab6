// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView), a banner: a load reports no
// fill (code 3) to its listener, if one is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements NoFill.AdListenerSource {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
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

    /**
     * Ignores the request and draws nothing; Google Mobile Ads fetches a banner.
     */
    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }
}
