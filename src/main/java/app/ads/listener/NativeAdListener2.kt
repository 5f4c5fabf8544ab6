package app.ads.listener

/**
 * Only the shared ad events exist, so there is no placeholder callback.
 */
interface NativeAdListener2<Ad : ad.model.InterstitialAd2> : AdListener2<Ad>
