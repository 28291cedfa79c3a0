/*
 * Activity lifecycle hooks that ActivityTracker forwards to; creation and stop must be handled,
 * the rest default to no-ops.
 */
package com.bramenia.android.apm.lifecycle

import android.app.Activity

interface ActivityListener {

    fun onActivityCreated(activity: Activity)

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity)

    fun onActivityDestroyed(activity: Activity) {}

}
