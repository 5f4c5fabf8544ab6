package app.ads.listener

/**
 * Only the shared ad events exist, so there is no placeholder callback.
 */
interface InterstitialAdListener<Ad : ad.model.InterstitialAd2> : AdLifecycleListener<Ad>
