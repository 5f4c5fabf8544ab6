/*
 * Declares the start event and the per-platform success and failure events of initialization.
 */
package app.ads.init.callback

import app.ads.init.InitError

interface InitCallback {
  fun onStart()
  fun onSuccess(platformId: Int)
  fun onFailure(platformId: Int, initError: InitError)
}
