/*
 * Bridges web page requests to the live engine. EventBus delivers plugin events, which are routed
 * by type code to start or stop receiving an audio track or to send a byte payload, and each
 * outcome goes back through the event's callback. Tracks handled here are kept in a set, so a web
 * app reset or the presenter's destruction can stop all of them together. init must run first
 * because it registers the subscriber, and onDestroy unregisters it only after that cleanup.
 */
package com.vallenix.tutor.live.module.webengineadapter

import android.util.Log

import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.jsinterface.plugin.WebLivePlayPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.module.webapp.mvp.WebAppPresenter
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 引擎和WebView之间的适配器,目前的功能是
 * 1. WebView音频播放
 * 2. Web信息发送给引擎
 */
class WebEngineAdapterPresenter : BaseRoomP() {
    companion object {
        private const val TAG = "WebEngineAdapter"
    }

    private var cameraEventHandler: CameraEventsHandler? = null
    private val debugLog: IDebugLog by lazy {
        FrogLog.createLog("WebEngineAdapterPresenter")
    }
    /**
     * Resolved on first use and then cached. It throws IllegalStateException if the room mediator
     * has no LiveEngineProvider.
     */
    private val liveEngineServiceProvider: LiveEngineProvider by lazy {
        // Kotlin's lazy does not cache a thrown exception, so if the service is missing the lookup
        // and the exception repeat on every later access.
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
                ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    /**
     * Fetched from the provider on every access, so when no service exists each engine call below
     * just yields a null result.
     */
    private val liveEngineService: AclProtocol?
        get() = liveEngineServiceProvider.getLiveEngineService()
    private val activeAudioReceiveInfoSet = mutableSetOf<AudioTrackInfo>()

    fun init() {
        Log.d(TAG, "onWebLivePlayEvent: init")
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onWebLivePlayEvent: detach")
        // Stopping the recorded tracks happens before unregistering, while the set still holds
        // them.
        onWebClose()
        EventBus.getDefault().unregister(this)
        cameraEventHandler = null
    }

    @Subscribe
    fun onWebLivePlayEvent(event: WebLivePlayPlugin.WebLivePlayEvent) {
        Log.d(TAG, "onWebLivePlayEvent: ${event.typeCode}")
        debugLog.warn("onWebLivePlayEvent", "typeCode", event.typeCode)
        // Only type codes 312 and 313 are acted on; any other code is logged and ignored.
        when (event.typeCode) {
            312 -> onWebAudioStartReceive(event)
            313 -> onWebAudioStopReceive(event)
        }
    }

    @Subscribe
    fun onWebRoomEvent(event: WebRoomPlugin.PluginEvent<*, *>) {
        Log.d(TAG, "onRoomEvent: ${event.typeCode}")
        when (event.typeCode) {
            506 -> onProtoCreated(event as WebRoomPlugin.PluginEvent<ByteArray, Void>)
        }
    }

    @Subscribe
    fun onWebAppReset(resetWebApp: WebAppPresenter.ResetWebApp) {
        Log.d(TAG, "onWebAppReset")
        onWebClose()
    }

    /**
     * 收到Web播放音频
     */
    private fun onWebAudioStartReceive(event: WebLivePlayPlugin.WebLivePlayEvent) {
        Log.d(TAG, "onWebAudioStartReceive, $event")
        debugLog.warn("onWebAudioStartReceive", "event", event)
        val audioTrackInfo = event.audioTrackInfo
        val result = liveEngineService?.startAudioReceiveTrack(audioTrackInfo)
        // Success means the engine returned exactly 0; a missing service gives null and, like any
        // nonzero code, produces an error such as "audioStartReceive: -1, audioTrackInfo = ..."
        // for the callback.
        val error = if (result != null && result == 0) {
            null
        } else {
            "${"audioStartReceive"}: $result, ${"audioTrackInfo"} = $audioTrackInfo"
        }
        event.callback?.invoke(error)
        // Non-null tracks are remembered so onWebClose can stop them later; adding an equal track
        // twice still leaves a single entry.
        if (audioTrackInfo != null) {
            activeAudioReceiveInfoSet.add(audioTrackInfo)
        }
    }

    /**
     * 收到web结束播放音频
     */
    private fun onWebAudioStopReceive(event: WebLivePlayPlugin.WebLivePlayEvent) {
        Log.d(TAG, "onWebAudioStopReceive, $event")
        debugLog.warn("onWebAudioStopReceive", "event", event)
        val audioTrackInfo = event.audioTrackInfo
        val result = liveEngineService?.stopAudioReceiveTrack(audioTrackInfo)
        val error = if (result != null && result == 0) {
            null
        } else {
            "${"audioStopReceive"}: $result, ${"audioTrackInfo"} = $audioTrackInfo"
        }
        event.callback?.invoke(error)
        if (audioTrackInfo != null) {
            // Once removed, the track is not stopped again by a later onWebClose.
            activeAudioReceiveInfoSet.remove(audioTrackInfo)
        }
    }

    /**
     * Web退出关闭音频接收
     */
    private fun onWebClose() {
        Log.d(TAG, "onWebClose")
        this.debugLog.warn("onWebClose")
        // With an empty set the loop body never runs, so the engine provider is not resolved here;
        // clearing afterwards makes a repeated close do nothing.
        for (info in activeAudioReceiveInfoSet) {
            liveEngineService?.stopAudioReceiveTrack(info)
        }
        activeAudioReceiveInfoSet.clear()
    }

    /**
     * 向远程发送数据
     */
    private fun onProtoCreated(event: WebRoomPlugin.PluginEvent<ByteArray, Void>) {
        // A null payload, a missing service or sendData returning false all give the failure
        // message; the callback's first argument is always null.
        val result = if (event.payload?.let { liveEngineService?.sendData(it) } == true) {
            null
        } else {
            "sendUserData failure"
        }
        event.callback?.invoke(null, result)
    }
}
