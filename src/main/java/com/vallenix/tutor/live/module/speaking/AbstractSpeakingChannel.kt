/*
 * Base for speaking-service channels. It takes cardId and episodeId from the session and holds a
 * token that is set from outside. At construction it builds a map of INIT parameters describing
 * the platform, device, app, role and user. Subclasses add entries with putParam, read them
 * through getParams when they build INIT, and use buildUrl to turn a service path into a WebSocket
 * address.
 */
package com.vallenix.tutor.live.module.speaking

import android.net.Uri
import android.os.Build
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.bramenia.android.common.util.DeviceUtils

/**
 * 口语服务通道的基类：持有会话、token 以及通用的 INIT 参数。
 */
abstract class AbstractSpeakingChannel(
    val session: SpeakingSession,
) : SpeakingTransport {

    override val cardId: Long = session.cardId

    /**
     * Subclasses read this while building INIT, so it has to be set before that call.
     */
    var token: String? = null

    /**
     * 通用 INIT 参数。
     */
    private val params: MutableMap<String, String> = mutableMapOf<String, String>().also { m ->
        m["platform"]     = "android_${Build.VERSION.SDK_INT}"
        m["model"]        = DeviceUtils.getModel()
        m["version"]      = LiveAndroid.getSupports().appVersion
        m["productId"]    = LiveAndroid.getSupports().productId.toString()
        m["hostProductId"] = LiveAndroid.getSupports().platformId.toString()
        m["userType"]     = RoleHelper.getRoleName()
        m["userId"]       = LiveAndroid.getSupports().userId.toString()
        m["roomId"]       = session.episodeId.toString() // roomId 取 episodeId
    }

    fun putParam(param: String, value: String) { params[param] = value }
    /**
     * Returns the same mutable map, typed as read-only, so putParam calls made later still show up
     * in it.
     */
    fun getParams(): Map<String, String> = params

    protected companion object {
        /**
         * 把 [path] 拼到服务地址上：https 用 wss，否则用 ws，保留 authority。
         */
        fun buildUrl(path: String): String {
            val appKey = LiveAndroid.getSupports().appKey
            // The appKey is parsed as a URI, and only its scheme and authority are used; its own
            // path, query and fragment are dropped.
            val uri = Uri.parse(appKey)
            val wsScheme = when (uri.scheme) {
                "https" -> "wss"
                else    -> "ws"
            }
            return Uri.Builder()
                .scheme(wsScheme)
                .encodedAuthority(uri.encodedAuthority)
                .path(path)
                .toString()
        }
    }
}
