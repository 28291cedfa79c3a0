/*
 * Handles HMS notification events. When the extras hold a pushMsg string, it is read as a JSON
 * array of objects and merged into a single object string. That string becomes the extras of a
 * PushMessage passed to the stored callback's onMessageOpened, and super.onEvent then runs.
 */
package com.vallenix.android.solar.push.huawei

import android.content.Context
import android.os.Bundle
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.PushMessage
import com.huawei.hms.support.api.push.PushReceiver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HuaweiPushNotifyReceiver : PushReceiver() {
  private val TAG = "HuaweiNotifyReceiver"

  @Throws(JSONException::class)
  override fun onEvent(context: Context, event: Event, extras: Bundle) {
    // A missing pushMsg skips parsing and goes straight to super.onEvent.
    val pushMsg = extras.getString("pushMsg")
    if (pushMsg == null) {
      super.onEvent(context, event, extras)
      return
    }
    PushLog.debug(TAG, "收到PUSH点击,消息内容为:$pushMsg")
    val extns = jsonArrayToJsonObject(pushMsg)
    HuaweiPushTarget.pushHandler?.onMessageOpened(context, PushMessage(extns, "", ""))
    super.onEvent(context, event, extras)
  }

  @Throws(JSONException::class)
  private fun jsonArrayToJsonObject(message: String?): String {
    // This parse sits outside the try, so a pushMsg that is not a JSON array throws out of onEvent
    // before super.onEvent runs.
    val jsonArray = JSONArray(message)
    PushLog.debug(TAG, "array length: " + jsonArray.length())
    try {
      val jsonObject = JSONObject()
      val len = jsonArray.length()
      // Items are merged in order, so a repeated key keeps the last value. For example,
      // [{"a":1},{"a":2,"b":3}] becomes {"a":2,"b":3}.
      for (i in 0 until len) {
        val itemJson = JSONObject(jsonArray.get(i).toString())
        val keys: Iterator<*> = itemJson.keys()
        while (keys.hasNext()) {
          val name = keys.next() as String
          jsonObject.put(name, itemJson.get(name))
        }
      }
      return jsonObject.toString()
    } catch (e: JSONException) {
      //解析失败
    }
    // A non-object item sends an empty extras string to onMessageOpened.
    return ""
  }
}
