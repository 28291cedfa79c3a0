/*
 * Turns a push message's JSON content into a form post. It reads pushExtension and pushTaskId,
 * adds naId and the PushTargetManager channel, and gives these four string fields to UrlPoster.
 * Arrive and click reports differ only in the path added after hostWithScheme.
 */
package com.vallenix.android.solar.push.handler

import android.content.Context
import com.vallenix.android.solar.pushcommon.PushMessage
import com.vallenix.android.solar.push.PushTargetManager
import org.json.JSONException
import org.json.JSONObject

object PushAnalyticsReporter {

  fun reportArrive(context: Context, hostWithScheme: String, info: PushMessage, naId: Int) {
    postAnalytics(context, "$hostWithScheme/vallenix-notify-push/android/push/analysis/arrive", info.content, naId)
  }

  fun reportClick(context: Context, hostWithScheme: String, info: PushMessage, naId: Int) {
    postAnalytics(context, "$hostWithScheme/vallenix-notify-push/android/push/analysis/click", info.content, naId)
  }

  private fun postAnalytics(context: Context, url: String, payload: String, naId: Int) {
    // Blank content, or content that is not a JSON object, produces no report at all.
    if (payload.isBlank()) return
    val obj = try {
      JSONObject(payload)
    } catch (e: JSONException) {
      return
    }
    val channel = PushTargetManager.getChannel(context)
    val pushExtension = obj.optString("pushExtension")
    // A missing or non-numeric pushTaskId is sent as "-1", and a missing pushExtension is sent as
    // an empty string.
    val pushTaskId = obj.optInt("pushTaskId", -1)
    val map = mapOf(
      "naId" to naId.toString(),
      "channel" to channel.toString(),
      "pushExtension" to pushExtension,
      "pushTaskId" to pushTaskId.toString()
    )
    UrlPoster.post(url, map)
  }
}
