package app.ads.listener

/**
 * A banner listener gets both the ad events and the placeholder event.
 */
interface BannerAdListener<Ad : ad.model.BannerAd> : AdLifecycleListener<Ad>, AdPlaceListener
