/*
 * Declares the callbacks a host app supplies so that Flutter's "ambassador" channel can open
 * screens, send log events and read settings such as domains, cookies and user data.
 */
package com.bramenia.tutor.flutter.ambassador

import android.app.Activity
import io.flutter.plugin.common.MethodChannel

interface AmbassadorDelegate {
    fun getInitialRouteName(): String
    fun getPhotoPermission(activity: Activity): String
    fun getImageUrlFromOSS(imageId: String, width: Int, height: Int): String
    /**
     * The implementation receives the channel result, so it answers the Dart caller itself,
     * possibly later.
     */
    fun launchNativeUrl(activity: Activity, url: String, requestCode: Int, result: MethodChannel.Result)
    fun launchWebView(activity: Activity, url: String, title: String?)
    fun sendInfraLog(path: String, priority: Int, params: Map<String, String>)
    fun sendFrogEvent(path: String, params: Map<String, String>)
    fun popToNative(activity: Activity)
    fun getCommonRequestParams(): Map<String, String>
    fun getDomains(): Map<String, String>
    fun getApiLabel(): String
    fun getProxyAddress(): String?
    fun getUserAgent(): String
    fun getCookieJson(): String
    fun getUserJson(): String
}
