package app.ads.loader

import android.content.Context
import ad.core.AbstractSdkInitializer
import app.ads.init.callback.InitCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdMobInitializer : AbstractSdkInitializer() {
    override fun load(context: Context, appId: String?, call: InitCallback?) {
        when(started) {
            false -> {
                // started is set before initialize, so later calls do nothing even if
                // initialization threw. onStart fires before initialization starts;
                // onSuccess(2001) fires only from the completion listener.
                started = true
                call?.onStart()
                try {
                    MobileAds.initialize(context,
                        OnInitializationCompleteListener() { call?.onSuccess(2001) })
                } catch(x: Exception) {
                    // Initialization failures are ignored
                }
            }else -> {}
        }
    }
}
