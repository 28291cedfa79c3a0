/*
 * Fallback that stores, for each mark, SystemClock.uptimeMillis: milliseconds since boot, not
 * counting deep sleep. A later call overwrites the earlier value.
 */
package com.bramenia.android.mediator.launch

import android.os.SystemClock

/**
 * What ServiceLocator hands out when no module registered a LaunchMonitor: it keeps the uptime of
 * each mark.
 */
class DefaultLaunchMonitor : LaunchMonitor {
    /**
     * 0 means that mark has not been reached yet.
     */
    var activityCreateTime = 0L
        private set
    var windowFocusedTime = 0L
        private set

    override fun onActivityCreate() {
        activityCreateTime = SystemClock.uptimeMillis()
    }

    override fun onWindowFocused() {
        windowFocusedTime = SystemClock.uptimeMillis()
    }
}
