// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateManager (not on Maven Central).
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode);
}
