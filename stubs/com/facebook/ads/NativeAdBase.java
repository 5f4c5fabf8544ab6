// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAdBase): a load reports no fill
// (1001); no assets are ever loaded.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    NativeAdBase(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        AdError.postNoFill(this, config.listener);
    }

    public void unregisterView() {
    }

    /**
     * These getters always give null or false here, while a loaded real ad returns its own text.
     */
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public static class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
