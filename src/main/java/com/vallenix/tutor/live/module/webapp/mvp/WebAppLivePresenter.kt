/*
 * Drives the live-cast web app presenter from engine callbacks and event-bus events. Once the
 * service is ready, it registers a callback with the live engine. That callback mirrors TCP and
 * radio connection states into roomStateStore, flags reconnects, resets state on errors and
 * forwards radio messages. A plugin event with type code 518 stores the radio patterns to watch.
 * Incoming radio messages reach the view only when they match one of these patterns, and
 * clearWebStatus drops them.
 */
package com.vallenix.tutor.live.module.webapp.mvp

import android.util.Log
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.RadioMessagePatterns
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoPresenter
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import org.greenrobot.eventbus.Subscribe

class WebAppLivePresenter : WebAppPresenter() {
    companion object {
        private val TAG = WebAppLivePresenter::class.java.simpleName
    }

    private var registerRadioPattern: List<RadioMessagePatterns.RadioMessagePattern>? = null

    /**
     * 引擎的引用，用于注册监听器
     */
    private val engineServiceProvider: LiveEngineProvider by lazy {
        // Resolved on first use in onServiceReady; throws if the room mediator has no
        // LiveEngineProvider.
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
            ?: error("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {

        override fun onTCPConnected() {
            roomStateStore.setRsConnectionState(WebRoomProto.ConnectionState.CONNECTED)
        }

        override fun onTCPConnecting() {
            roomStateStore.setRsConnectionState(WebRoomProto.ConnectionState.CONNECTING)
        }

        override fun onTCPReConnecting() {
            // Only marks the interruption; the connection state itself changes when
            // onTCPConnecting or onTCPConnected arrives.
            isMiddleNetInterruption = true
        }

        override fun onError(errorCode: Int, kickReason: Int) {
            // forceLoad is set after resetVariables, so the reset cannot leave it false.
            resetVariables()
            forceLoad = true
        }

        override fun onRadioChannelConnected() {
            roomStateStore.setRadioConnectionState(WebRoomProto.ConnectionState.CONNECTED)
        }

        override fun onRadioChannelConnecting() {
            roomStateStore.setRadioConnectionState(WebRoomProto.ConnectionState.CONNECTING)
        }

        override fun onRadioMessage(sourceData: RadioMessageMeta, message: IRadioMessage?) {
            this@WebAppLivePresenter.onRadioMessage(sourceData)
        }
    }

    override fun clearWebStatus() {
        super.clearWebStatus()
        registerRadioPattern = null
    }


    override fun onServiceReady() {
        super.onServiceReady()
        engineServiceProvider.addCallback(liveControllerCallback)
    }

    private fun onRadioMessage(meta: RadioMessageMeta) {
        // With no patterns registered the result is null and nothing is loaded. Example: a pattern
        // with business 3 and an empty codeList matches any business-3 message, while a codeList
        // of [1, 2] matches only codes 1 and 2.
        val loadMsgCollection = registerRadioPattern?.filter {
            // business相同，并且codeList为空或包含code，则命中
            it.business == meta.business && (it.codeList.isEmpty() || it.codeList.contains(meta.code))
        }
        if (!loadMsgCollection.isNullOrEmpty()) {
            v.loadRadioData(meta)
        }
    }

    override fun getMode(): String = "livecast"

    override fun isOffline(): Boolean = false

    @Subscribe
    fun onWebRoomEvent(event: WebRoomPlugin.PluginEvent<*, *>) {
        Log.d(TAG, "onRoomEvent: ${event.typeCode}")
        when (event.typeCode) {
            // 注册需要监听的电台消息规则
            518 -> {
                (event.payload as? RadioMessagePatterns)?.let {
                    // Replaces any earlier pattern list; a payload of another type is ignored.
                    registerRadioPattern = it.patterns
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: MentorVideoPresenter.MuteKeynoteEvent) {
        v.hideRenderer()
    }
}
