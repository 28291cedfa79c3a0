/*
 * Sends an Intent through the LocalBroadcastManager bound to the application context, so only
 * receivers registered with that in-process manager get it.
 */
package com.bramenia.android.common.util

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object BroadcastSender {

    fun sendBroadcast(intent: Intent) {
        LocalBroadcastManager.getInstance(ApplicationHelper.getContext()).sendBroadcast(intent)
    }


}
