// Stand-in for Facebook Audience Network (com.facebook.ads.InterstitialAd): a load reports no fill
// (1001); nothing is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        AdError.postNoFill(this, config.listener);
    }

    /**
     * Fixed false here, as is show(), whereas Audience Network returns true after a successful
     * load or display.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
