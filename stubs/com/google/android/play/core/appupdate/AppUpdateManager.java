// Stand-in for Play Core's AppUpdateManager, made from a Context by AppUpdateManagerFactory.create.
// getAppUpdateInfo() gives a task (com.google.android.play.core.tasks.Task) of the update info, which says that no
// update is available (and nothing is installing); there is never an update here, so
// startUpdateFlowForResult(info, updateType, activity, requestCode) starts no update flow and gives false, and
// completeUpdate() has nothing to complete.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {
    AppUpdateManager(Context context) {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(1, 0));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }

    /**
     * Returns nothing here; the real method gives a Task.
     */
    public void completeUpdate() {
    }
}
