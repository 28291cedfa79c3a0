/*
 * Counts started activities to tell whether the app is in the foreground, and notifies listeners
 * when that state changes. registerLifecycle must be called once with the application before the
 * count means anything. From then on, started and stopped events move a shared counter: start
 * listeners run when it leaves zero, and stop listeners run when it returns to zero.
 */
package com.bramenia.android.common.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentManager

object ForegroundTracker {

    private var foregroundCount = 0
    private val startListeners: MutableList<() -> Unit> = mutableListOf()
    private val stopListeners: MutableList<() -> Unit> = mutableListOf()

    @JvmStatic
    @JvmOverloads
    fun registerLifecycle(application: Application, callbacks: FragmentManager.FragmentLifecycleCallbacks? = null) {
        // When callbacks are given, each activity created after this point also gets them attached
        // through AndroidXWatcherRegistry.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activity?.let {
                    if (callbacks != null) {
                        AndroidXWatcherRegistry.registerWatcher(it, callbacks)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // The check comes before the increment, so start listeners run only on the step
                // from 0 to 1. With activities A and B, starting A fires them and starting B does
                // not.
                if (foregroundCount == 0) {
                    startListeners.forEach {
                        it()
                    }
                }
                foregroundCount++

            }

            override fun onActivityStopped(activity: Activity) {
                // The decrement comes first, so stop listeners fire only when the last started
                // activity stops.
                foregroundCount--
                if (foregroundCount == 0) {
                    stopListeners.forEach {
                        it()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

        })
    }

    @JvmStatic
    fun isInForeground(): Boolean {
        return foregroundCount > 0
    }

    @JvmStatic
    fun addStartListener(listener: () -> Unit) {
        // A listener already in the list is not added again, so it runs once per transition.
        if (!startListeners.contains(listener)) {
            startListeners.add(listener)
        }
    }

    @JvmStatic
    fun removeStartListener(listener: () -> Unit) {
        startListeners.remove(listener)
    }

    @JvmStatic
    fun addStopListener(listener: () -> Unit) {
        if (!stopListeners.contains(listener)) {
            stopListeners.add(listener)
        }
    }

    @JvmStatic
    fun removeStopListener(listener: () -> Unit) {
        stopListeners.remove(listener)
    }
}
