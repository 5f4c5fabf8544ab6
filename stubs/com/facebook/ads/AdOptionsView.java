// Stand-in for Facebook Audience Network (com.facebook.ads.AdOptionsView): an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Empty here, while the real view shows the ad's options icon.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
