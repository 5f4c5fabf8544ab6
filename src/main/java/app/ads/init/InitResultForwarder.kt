/*
 * Relays platform successes and failures into an InitResultCollector. onStart does nothing here,
 * so the collector's zero-platform result never fires through this path.
 */
package app.ads.init

import app.ads.init.callback.InitCallback

class InitResultForwarder(private val collector: InitResultCollector) :
    InitCallback {
  override fun onStart() {
  }

  override fun onSuccess(platformId: Int) {
    collector.onSuccess(platformId)
  }

  override fun onFailure(platformId: Int, initError: InitError) {
    collector.onFailure(platformId, initError)
  }
}
