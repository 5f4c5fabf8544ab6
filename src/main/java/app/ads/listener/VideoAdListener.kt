package app.ads.listener

/**
 * A video listener gets both the ad events and the placeholder event.
 */
interface VideoAdListener<Ad : ad.model.ViewAd> : AdListener2<Ad>, AdPlaceListener
