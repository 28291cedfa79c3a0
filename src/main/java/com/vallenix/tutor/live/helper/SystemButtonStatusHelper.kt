/*
 * Listens for the close-system-dialogs broadcast and logs a warning when its reason marks a home
 * or recent-apps key press. register and unregister attach and detach one receiver on the
 * application context. The registered flag makes repeated calls in either direction do nothing, so
 * register must come first for anything to be logged.
 */
package com.vallenix.tutor.live.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.frog.FrogLog

class SystemButtonStatusHelper {
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which Android rejects with an IllegalArgumentException.
     */
    private var registered = false

    private val closeDialogsFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)

    private val logger = FrogLog.createLog("SystemButtonStatusHelper")

    private inner class SystemKeyCallbacks {
        fun onHomeKey() {
            logger.warn("onHomeKey")
        }
        fun onRecentApps() {
            logger.warn("onRecentApps")
        }
    }

    private val keyCallbacks = SystemKeyCallbacks()

    // Home and recent-apps presses arrive as CLOSE_SYSTEM_DIALOGS with a "reason" extra
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            // Broadcasts with no action, no reason extra or any other reason value fall through
            // and are ignored.
            if (action != null) {
                if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                    val reason = intent.getStringExtra("reason")
                    if (reason != null) {
                        when (reason) {
                            "homekey" -> keyCallbacks.onHomeKey()
                            "recentapps" -> keyCallbacks.onRecentApps()
                        }
                    }
                }
            }
        }
    }

    companion object

    fun register() {
        if (!registered) {
            LiveAndroid.getApplication()?.registerReceiver(receiver, closeDialogsFilter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            LiveAndroid.getApplication()?.unregisterReceiver(receiver)
            registered = false
        }
    }
}
