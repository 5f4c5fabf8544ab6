package app.ads.facebook

import ad.core.AbstractSdkInitializer
import android.content.Context
import app.ads.init.InitError
import app.ads.init.callback.InitCallback
import app.lifecycle.AppContextHolder
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds

class AudienceNetworkInitializer:AbstractSdkInitializer() {
    override fun load(context: Context, appId: String?, callback: InitCallback?){
        // The inherited started flag makes repeat calls no-ops, so onStart fires at most once
        // per instance.
        if(!started){
            started = true
            // onStart is reported before SDK setup; the real outcome arrives later through
            // onSuccess or onFailure.
            callback?.onStart()
            // If the SDK is already initialized, neither onSuccess nor onFailure is ever called.
            if(!AudienceNetworkAds.isInitialized(context)){
                val appContext = AppContextHolder.getInstance()
                if (appContext.isDebug) {
                    AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE)
                    AdSettings.turnOnSDKDebugger(context)
                }

                AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener {
                        callback?.apply {
                            if(it.isSuccess) onSuccess(2002) else onFailure(2002, InitError(-1, it.message))
                        }
                    }.initialize()
            }
        }
    }
}
