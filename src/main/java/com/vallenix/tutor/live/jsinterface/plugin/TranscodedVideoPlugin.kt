/*
 * Routes video requests from the web page to a TranscodedVideoListener: code 316 passes the play
 * settings with the callback name and leaves replying to the delegate, while code 318 passes only
 * the video URI and sends no reply. All other codes are ignored.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.VideoUriMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PlayTranscodedVideoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView

class TranscodedVideoPlugin(private val delegate: TranscodedVideoListener)
    : BasePlugin() {

    /**
     * Unlike other plugins, this dispatch never invokes a web callback itself.
     */
    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when (webAppData.typeCode()) {
            // play a transcoded video
            316 -> playTranscodedVideo(webAppData, callbackFn)
            // pass on a video url
            318 -> {
                val videoUriMessage = webAppData as VideoUriMessage
                delegate.onVideoUrl(videoUriMessage.videoUri)
            }
            else -> {
            }
        }
    }

    private fun playTranscodedVideo(webAppData: ProtoMessage, callbackFunctionName: String) {
        // Fails with ClassCastException if a 316 message is not a PlayTranscodedVideoMessage.
        val transcodedVideoMessage = webAppData as PlayTranscodedVideoMessage
        delegate.onVideoReady(
                transcodedVideoMessage.quality,
                transcodedVideoMessage.position,
                transcodedVideoMessage.autoPlay,
                transcodedVideoMessage.prestudyStatus,
                transcodedVideoMessage.videoUrl,
                transcodedVideoMessage.coverUrl,
                callbackFunctionName)
    }

    /**
     * onVideoReady receives callbackFunctionName so the implementer can answer the page once
     * playback is set up.
     */
    interface TranscodedVideoListener {
        fun onVideoReady(
                quality: Int,
                position: Long,
                autoPlay: Boolean,
                type: WebMediaProto.WPlayTranscodedVideo.PrestudyStatus?,
                videoUrl: String?,
                coverUrl: String?,
                callbackFunctionName: String)

        fun onVideoUrl(videoUrl: String)
    }
}
