/*
 * Turns the page's media-control messages into EventBus events for subscribers elsewhere; this
 * plugin never touches the streams itself. Each WebLivePlayEvent carries the original type code so
 * that one subscriber can tell the requests apart. Codes 306 and 310 also carry the web view, the
 * display rect and a callback that forwards a string to the page's callbackFn. Code 314 records
 * the mute state so that onRelease can undo it, and onRelease also posts a code -1 event.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaAudioTrackEvent
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaFlagMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaRectTrackMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackEvent
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackInfoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackRectMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackSyncMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebVideoRect
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import org.greenrobot.eventbus.EventBus

/**
 * 与 H5 互动的直播播放控制，主要包括视频、音频流的开关等。
 */
class WebLivePlayPlugin : BasePlugin() {

    /**
     * typeCode mirrors the message code, or -1 on release; the other fields are filled only for
     * the codes that need them and stay null otherwise.
     */
    data class WebLivePlayEvent(
            val typeCode: Int,
            val videoTrackInfo: VideoTrackInfo? = null,
            val audioTrackInfo: AudioTrackInfo? = null,
            val browser: LiveWebView? = null,
            val rect: WebVideoRect? = null,
            val callback: ((params: String?) -> Unit)? = null)

    data class WebMuteDeviceEvent(
            val mute: Boolean
    )

    companion object {
        private val TAG = WebLivePlayPlugin::class.java.simpleName
    }

    /**
     * Holds the flag from the last 314 message so that release knows whether to post an unmute.
     */
    private var muted = false

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when (webAppData.typeCode()) {
            // 发送视频轨道（视频大小，偏移值）
            306 -> {
                val msg = webAppData as WebMediaRectTrackMessage
                // The subscriber invokes this callback to answer; its string goes in the error
                // argument, and the page hears nothing unless the subscriber calls it.
                val evt = WebLivePlayEvent(306, videoTrackInfo = msg.trackInfo, browser = browser,
                        rect = msg.rect, callback = {
                    jsInterface?.invokeWebCallback(callbackFn, null, it)
                })
                EventBus.getDefault().post(evt)
            }

            // 通知需要发送某视频
            307 -> {
                val msg = webAppData as WebMediaTrackInfoMessage
                // Carries no callback, so the page gets no reply for code 307, and likewise for
                // 311, 312 and 313.
                val evt = WebLivePlayEvent(307, videoTrackInfo = msg.trackInfo)
                EventBus.getDefault().post(evt)
            }

            // 发送视频轨道及其显示区域
            310 -> {
                val msg = webAppData as WebMediaTrackRectMessage
                val evt = WebLivePlayEvent(310, videoTrackInfo = msg.trackInfo, browser = browser,
                        rect = msg.rect, callback = {
                    jsInterface?.invokeWebCallback(callbackFn, null, it)
                })
                EventBus.getDefault().post(evt)
            }

            // 通知无需发送某视频
            311 -> {
                val msg = webAppData as WebMediaTrackSyncMessage
                val evt = WebLivePlayEvent(311, videoTrackInfo = msg.trackInfo)
                EventBus.getDefault().post(evt)
            }

            // 通知需要发送（混合）音频
            312 -> {
                val msg = webAppData as WebMediaAudioTrackEvent
                val evt = WebLivePlayEvent(312, audioTrackInfo = msg.audioTrackInfo)
                EventBus.getDefault().post(evt)
            }

            // 通知无需发送（混合）音频
            313 -> {
                val msg = webAppData as WebMediaTrackEvent
                val evt = WebLivePlayEvent(313, audioTrackInfo = msg.audioTrackInfo)
                EventBus.getDefault().post(evt)
            }

            // 通知设备状态
            314 -> {
                val msg = webAppData as WebMediaFlagMessage
                // A true enabled value is stored as muted: enabled=true posts
                // WebMuteDeviceEvent(true), and a later release posts WebMuteDeviceEvent(false).
                muted = msg.enabled
                val evt = WebMuteDeviceEvent(msg.enabled)
                EventBus.getDefault().post(evt)
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        // 在 H5 互动退出前调用
        val evt = WebLivePlayEvent(-1)
        EventBus.getDefault().post(evt)
        // The unmute is posted only if the last 314 message muted, and the flag is reset first, so
        // a second release does not repeat it.
        if (muted) {
            muted = false
            EventBus.getDefault().post(WebMuteDeviceEvent(false))
        }
    }

}
