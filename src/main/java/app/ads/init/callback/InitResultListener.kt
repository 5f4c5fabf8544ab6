/*
 * Adds one summary callback that lists succeeded ids, failed ids and errors.
 */
package app.ads.init.callback

import app.ads.init.InitError

interface InitResultListener : InitCallback {
  fun onResult(successPlatforms: List<Int>, failurePlatforms: List<Int>, initErrors:
  List<InitError>)
}
