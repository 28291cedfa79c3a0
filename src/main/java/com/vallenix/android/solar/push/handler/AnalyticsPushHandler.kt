/*
 * Reports analytics for each push event and then hands the same event, unchanged, to the delegate.
 * Receive and clear events go to the arrive report, and open events go to the click report.
 */
package com.vallenix.android.solar.push.handler

import android.content.Context
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushMessage

/**
 * 在转发给 [delegate] 之前为 [PushMessage] 上报 analytics。
 */
class AnalyticsPushHandler(
  private val delegate: PushCallback,
  private val hostWithScheme: String,
  private val naId: Int
) : PushCallback {

  override fun onMessageReceived(context: Context, info: PushMessage) {
    // Reporting comes first but does not hold up the delegate, because UrlPoster only launches the
    // request and returns.
    PushAnalyticsReporter.reportArrive(context, hostWithScheme, info, naId)
    delegate.onMessageReceived(context, info)
  }

  override fun onMessageOpened(context: Context, info: PushMessage) {
    PushAnalyticsReporter.reportClick(context, hostWithScheme, info, naId)
    delegate.onMessageOpened(context, info)
  }

  override fun onMessageCleared(context: Context, info: PushMessage) {
    PushAnalyticsReporter.reportArrive(context, hostWithScheme, info, naId)
    delegate.onMessageCleared(context, info)
  }
}
