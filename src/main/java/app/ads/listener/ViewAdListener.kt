package app.ads.listener

/**
 * A native (view) ad listener gets both the ad events and the placeholder event.
 */
interface ViewAdListener<Ad : ad.model.ViewAd> : AdLifecycleListener<Ad>, AdPlaceListener
