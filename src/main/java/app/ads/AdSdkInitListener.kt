/*
 * Receives ad SDK initialization callbacks and only logs them, each at error level under the
 * "MainApp" tag; it keeps no state and triggers nothing else.
 */
package app.ads

import android.util.Log
import app.ads.init.InitError
import app.ads.init.callback.InitResultListener

class AdSdkInitListener : InitResultListener {
    override fun onStart() {
        Log.e("MainApp", "AdSdk onInitStart")
    }

    override fun onSuccess(platformId: Int) {
        Log.e("MainApp", "AdSdk onInitSuccess $platformId")
    }

    override fun onFailure(platformId: Int, error: InitError) {
        Log.e("MainApp", "AdSdk initError $platformId $error")
    }

    override fun onResult(
        successPlatforms: List<Int>,
        failurePlatforms: List<Int>,
        initErrors: List<InitError>
    ) {
        // Only the two platform id lists are logged here; error details reach the log only through
        // onFailure.
        Log.e("MainApp", "AdSdk onInitComplete#successPlatforms:$successPlatforms,failurePlatforms:$failurePlatforms")
    }
}
