/*
 * Implements PushChannel on top of the HMS agent. register initialises the agent, and refresh
 * connects and requests a token, logging only the result codes. The token itself arrives later in
 * HuaweiPushMessageReceiver.onToken. The callback and token listener live in companion fields so
 * the system-created receivers can reach them.
 */
package com.vallenix.android.solar.push.huawei

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import com.vallenix.android.solar.pushcommon.setComponentEnabled
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushChannel
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.TokenListener
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.hms.support.api.push.service.HmsMsgService
import com.huawei.hms.update.provider.UpdateProvider
import com.huawei.updatesdk.service.deamon.download.DownloadService

class HuaweiPushTarget : PushChannel {
  private val TAG = "HuaweiPushTarget"
  override fun register(context: Context) {
    // Each cast yields null when the context is not of that type, so a plain Context passes two
    // nulls.
    HMSAgent.init(context as? Application, context as? Activity)
  }

  override fun refresh(context: Context) {
    HMSAgent.connect(null) { rst ->
      PushLog.debug(TAG, "HMS connect end:$rst")
    }
    HMSAgent.Push.getToken { rtnCode ->
      PushLog.debug(TAG, "HMS getToken result code: $rtnCode")
    }
  }

  /**
   * Requires both a manufacturer name containing "huawei", ignoring case, and an EMUI API level of
   * at least 9.
   */
  override fun isAvailable(context: Context): Boolean = Build.MANUFACTURER.contains("huawei", true) && HuaweiRomVersion.getEmuiApiLevel() >= 9

  /**
   * Switches the HMS update, download and message components and both receivers on or off as one
   * set.
   */
  override fun setPushEnabled(context: Context, enabled: Boolean) {
    setComponentEnabled(context, UpdateProvider::class.java, enabled)
    setComponentEnabled(context, DownloadService::class.java, enabled)
    setComponentEnabled(context, HuaweiPushMessageReceiver::class.java, enabled)
    setComponentEnabled(context, HuaweiPushNotifyReceiver::class.java, enabled)
    setComponentEnabled(context, HmsMsgService::class.java, enabled)
  }

  override fun setCallback(callback: PushCallback?) {
    pushHandler = callback
  }

  override fun setTokenListener(callback: TokenListener) {
    HuaweiPushTarget.callback = callback
  }

  companion object {
    /**
     * Shared by all instances, so each setCallback or setTokenListener call replaces the value set
     * before it.
     */
    var pushHandler: PushCallback? = null
      private set
    var callback: TokenListener? = null
      private set
  }
}
