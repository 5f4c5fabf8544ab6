package app.ads.listener

/**
 * A full-screen listener gets both the ad events and the placeholder event.
 */
interface FullAdListener<Ad : ad.model.NativeAdMarker> : AdListener2<Ad>, AdPlaceListener
