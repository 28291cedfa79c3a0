/*
 * Answers calls from Dart on the "ambassador" method channel by passing each one to the delegate
 * found by Ambassador and sending back its value. When no delegate is registered, every forwarding
 * branch replies notImplemented, so Dart can tell an absent host apart from a null answer. Missing
 * arguments fall back to defaults such as an empty string, -1 or 0. The two logging calls differ:
 * they stop early when their path or priority is absent. The Activity given at registration is
 * reused for every call that opens a screen or needs a context.
 */
package com.bramenia.tutor.flutter.ambassador

import android.app.Activity
import android.os.Build
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry.Registrar

class AmbassadorPlugin(private val activity: Activity) : MethodCallHandler {
  companion object {
    @JvmStatic
    fun register(registrar: Registrar) {
      // Dart must use this same channel name for its calls to reach the handler.
      val channel = MethodChannel(registrar.messenger(), "ambassador")
      channel.setMethodCallHandler(AmbassadorPlugin(registrar.activity()))
    }
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${Build.VERSION.RELEASE}")
      }
      "launchWebView" -> {
        val url = call.argument<String>("url") ?: ""
        val title = call.argument<String>("title") ?: ""
        // launchWebView returns Unit, so realResult is null only when no delegate exists, and this
        // null check is what picks between the two replies.
        val realResult = Ambassador?.launchWebView(activity, url, title)
        if(realResult == null) result.notImplemented() else result.success(null)
      }
      "launchNativeUrl" -> {
        val url = call.argument<String>("url") ?: ""
        val requestCode = call.argument<Int>("requestCode") ?: -1
        // The delegate gets result and must reply itself, so the plugin replies only when no
        // delegate is present, which keeps it from answering twice.
        val realResult = Ambassador?.launchNativeUrl(activity, url, requestCode, result)
        if(realResult == null) result.notImplemented()
      }
      "infraLog" -> {
        // A bare return leaves onMethodCall as soon as path or priorityIndex is missing, so the
        // delegate is not called.
        val path = call.argument<String>("path") ?: return
        val priority = call.argument<Int>("priorityIndex") ?: return
        val params = call.argument<Map<String, String>>("params") ?: emptyMap()
        Ambassador?.sendInfraLog(path, priority, params)
      }
      "frog" -> {
        // The event path is read from the "url" argument and its parameters from "extras".
        val path = call.argument<String>("url") ?: return
        val params = call.argument<Map<String, String>>("extras") ?: emptyMap()
        Ambassador?.sendFrogEvent(path, params)
      }
      "popToNative" -> {
        // This uses the same Unit-or-null test as launchWebView.
        val realResult = Ambassador?.popToNative(activity)
        if(realResult == null) result.notImplemented() else result.success(null)
      }
      "getDomains" -> {
        val realResult = Ambassador?.getDomains()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getCommonRequestParams" -> {
        val realResult = Ambassador?.getCommonRequestParams()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getApiLabel" -> {
        val realResult = Ambassador?.getApiLabel()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getProxyAddress" -> {
        // the proxy address itself may be null, which is still a valid answer
        val ambassador = Ambassador
        if(ambassador == null) result.notImplemented() else result.success(ambassador.getProxyAddress())
      }
      "getUserAgent" -> {
        val realResult = Ambassador?.getUserAgent()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getCookieJson" -> {
        val realResult = Ambassador?.getCookieJson()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getUserJson" -> {
        val realResult = Ambassador?.getUserJson()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getInitialRouteName" -> {
        val realResult = Ambassador?.getInitialRouteName()
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getImageUrlFromOSS" -> {
        val imageId = call.argument<String>("imageId") ?: ""
        // Missing sizes reach the delegate as 0, and a missing imageId reaches it as an empty
        // string.
        val width = call.argument<Int>("width") ?: 0
        val height = call.argument<Int>("height") ?: 0
        val realResult = Ambassador?.getImageUrlFromOSS(imageId, width, height)
        if (realResult == null) result.notImplemented() else result.success(realResult)
      }
      "getPhotoPermission" -> {
        val realResult = Ambassador?.getPhotoPermission(activity)
        if(realResult == null) result.notImplemented() else result.success(realResult)
      }
      else -> result.notImplemented()
    }
  }
}
