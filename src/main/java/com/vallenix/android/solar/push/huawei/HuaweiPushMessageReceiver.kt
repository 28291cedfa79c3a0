/*
 * Receives HMS push callbacks. A new token goes to the TokenListener stored in HuaweiPushTarget. A
 * pass-through message is decoded from UTF-8 JSON into a PushMessage and passed to the stored
 * PushCallback's onMessageCleared. Nothing is forwarded while those companion fields are null.
 */
package com.vallenix.android.solar.push.huawei

import android.content.Context
import android.os.Bundle
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.PushMessage
import com.huawei.hms.support.api.push.PushReceiver
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class HuaweiPushMessageReceiver : PushReceiver() {
  private val TAG = "HuaweiPushReceiver"

  override fun onToken(context: Context, token: String, extras: Bundle?) {
    super.onToken(context, token, extras)
    HuaweiPushTarget.callback?.onTokenReceived(token, 5)
    PushLog.debug(TAG, "收到PUSH token, token 内容为:$token")
  }

  override fun onPushMsg(context: Context, msg: ByteArray, token: String?) {
    super.onPushMsg(context, msg, token)
    // Any failure, such as invalid JSON, is printed and the message is dropped. Missing keys
    // become empty strings through optString.
    try {
      val str = String(msg, StandardCharsets.UTF_8) // msg 为数组，转换成 String 类型
      val obj = JSONObject(str)
      val extras = obj.optString("extras")
      val title = obj.optString("title")
      val content = obj.optString("content")
      HuaweiPushTarget.pushHandler?.onMessageCleared(context, PushMessage(extras, title, content))
      PushLog.debug(TAG, "收到PUSH透传消息,消息内容为:$str")
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
