/*
 * Tracks activity lifecycle app-wide by registering itself with the Application in init, so
 * ApmConfigManager.application must be set before this object is first accessed. Each callback
 * records the event into a bounded history, then updates foreground state, then forwards to every
 * ActivityListener. Background is signalled when the activity last started is stopped. Foreground
 * is signalled when an activity starts while no current activity is held.
 */
package com.bramenia.android.apm.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.cpu.ActivityNameResolver
import java.lang.ref.WeakReference
import java.util.LinkedList

object ActivityTracker: Application.ActivityLifecycleCallbacks {

    /**
     * Kept to the 20 newest entries by addAction, which guards it with the class lock.
     */
    private val actionHistory = LinkedList<String>()

    /**
     * Updated from ActivityNameResolver on each resume and read by PerformanceReporter for OOM
     * events; empty until the first resume.
     */
    var currentPage: String = ""
        private set

    // This should use weak reference so we won't help leak any activity.
    private var currentActivityRef: WeakReference<Activity>? = WeakReference(null)
    private val activityListeners = mutableListOf<ActivityListener>()
    private val foregroundListeners = mutableListOf<ForegroundListener>()

    init {
        ApmConfigManager.application.registerActivityLifecycleCallbacks(this)
    }

    fun addActivityListener(listener: ActivityListener?) {
        if (listener == null) return
        activityListeners.add(listener)
    }

    fun addForegroundListener(listener: ForegroundListener?) {
        if (listener == null) return
        foregroundListeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val name = StringBuilder()
        name.append("create")

        val mIntent = activity.intent
        val data = mIntent.data?.toString() ?: ""
        if (!TextUtils.isEmpty(data)) {
            name.append("{data=").append(data)
        }

        val sb = StringBuilder()
        // Any throwable while reading extras is swallowed, and pairs appended before it stay in
        // the label.
        try {
            mIntent.extras?.let { bundle ->
                bundle.keySet().forEach { key ->
                    sb.append(key).append(":")
                    sb.append(bundle[key]).append(",")
                }
            }
        } catch (ignore: Throwable) {
            // Reading extras is best effort.
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            name.append("(extras=").append(sb.toString()).append(")")
        }
        if (!TextUtils.isEmpty(data)) {
            name.append(", flags=0x").append(Integer.toHexString(mIntent.flags)).append("}")
        }

        recordActivityEvent(activity, name.toString())
        activityListeners.forEach { it.onActivityCreated(activity) }

    }

    override fun onActivityStarted(activity: Activity) {
        recordActivityEvent(activity, "start")
        // Null only after the current activity was stopped, so a start then counts as returning to
        // the foreground.
        if (currentActivityRef == null) {
            notifyForeground()
        }
        currentActivityRef = WeakReference(activity)
        activityListeners.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        recordActivityEvent(activity, "resume")
        currentPage = ActivityNameResolver.resolveName(activity)
        activityListeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        recordActivityEvent(activity, "pause")
        activityListeners.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        recordActivityEvent(activity, "stop")
        // Identity check: with A then B started, stopping A sends nothing; only stopping B, with
        // no newer start, signals background.
        if (currentActivityRef?.get() === activity) {
            notifyBackground()
            currentActivityRef = null
        }
        activityListeners.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        recordActivityEvent(activity, "destroy")
        activityListeners.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}


    private fun notifyForeground() {
        foregroundListeners.forEach { it.onForeground() }
    }

    private fun notifyBackground() {
        foregroundListeners.forEach { it.onBackground() }
    }

    /**
     * Produces entries such as com.x.MainActivity_resume; a null activity records nothing.
     */
    private fun recordActivityEvent(activity: Activity?, event: String) {
        activity?.let {
            addAction(it.javaClass.name + "_" + event)
        }
    }

    fun addAction(action: String){
        synchronized(this.javaClass){
            // Evicts from the head until there is room, so at 20 entries the oldest is dropped and
            // the new one makes 20 again.
            while (actionHistory.size >= 20) {
                actionHistory.poll()
            }
            actionHistory.offer(action)
        }
    }

}
