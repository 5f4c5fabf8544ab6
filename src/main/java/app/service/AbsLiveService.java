/*
 * Base for long-running services built on FrontServiceBase: it logs when destroyed and asks the
 * system to recreate it after being killed.
 */
package app.service;

import android.content.Intent;

import app.res.KeepAliveManager;
import app.service2.FrontServiceBase;
import lib.common.log.LogHelper;

public abstract class AbsLiveService extends FrontServiceBase {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper
                .logger
                .log(
                        new String[]{"AbsLiveService", "onDestroy()"});
        // Passes 20000L to the shared KeepAliveManager after logging.
        KeepAliveManager.getInstance().setDelay(20000L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks Android to recreate the service after its process is killed, calling
        // this again with a null intent.
        return START_STICKY;
    }
}
