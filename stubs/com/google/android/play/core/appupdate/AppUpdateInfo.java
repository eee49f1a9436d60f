// Stand-in for Play Core's AppUpdateInfo: updateAvailability() the update availability (1 none, 2 available),
// installStatus() the install status (0 unknown, 11 downloaded), isUpdateTypeAllowed(updateType) whether an update
// of that type may start: only when one is available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availability;
    private final int installStatus;

    public AppUpdateInfo(int availability, int installStatus) {
        this.availability = availability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return availability;
    }

    public int installStatus() {
        return installStatus;
    }

    /**
     * Ignores updateType, unlike the real class, which answers for each update type.
     */
    public boolean isUpdateTypeAllowed(int updateType) {
        return availability == 2;
    }
}
