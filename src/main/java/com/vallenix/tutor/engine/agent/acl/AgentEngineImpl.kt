/*
 * Implements AgentEngine as a single shared object that forwards its calls, except getDeviceApi,
 * to the SDK's LivePlayEngine and returns the SDK's value unchanged. Most methods then write one
 * log entry with selected arguments and the result. Because that entry is written after the call,
 * a call that throws leaves no entry. The send, receive, capture and supervising methods check
 * their nullable track info first: on null they skip the SDK and return -1. Room entry and exit go
 * through EngineSdk instead and are logged before delegating.
 */
package com.vallenix.tutor.engine.agent.acl

import android.view.View

import com.vallenix.engine.sdk.api.AudioTrackInfo
import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.engine.sdk.api.ConcentrationCallback
import com.vallenix.engine.sdk.api.EngineSdk
import com.vallenix.engine.sdk.api.HandActionCallback
import com.vallenix.engine.sdk.api.LiveConfig
import com.vallenix.engine.sdk.api.LivePlayEngine
import com.vallenix.engine.sdk.api.LivePlayEngineCallback
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.engine.sdk.api.VideoTrackInfo
import com.vallenix.tutor.engine.agent.EngineLogger
import com.bramenia.android.common.helper.GsonHelper

object AgentEngineImpl : AgentEngine {

    /**
     * Every logging method builds one entry by chaining addExtra calls and ends the chain with
     * info carrying the method name.
     */
    private val logger: EngineLogger = EngineLogger("AclLiveEngine")
    /**
     * Set once when the object is initialised and returned as is by getDeviceApi, so every caller
     * gets the same DeviceApi instance.
     */
    private val device: DeviceApi = AclDeviceEngine
    private val mediaPlayer: MediaPlayerApi = MediaPlayerEngineImpl

    /**
     * 进入直播间
     * [config] 进教室传入参数
     * [callback] 引擎事件回调
     */
    fun enterLiveRoom(config: LiveConfig, callback: LivePlayEngineCallback) {
        // Logged before delegating, so the entry exists even if EngineSdk.enterLiveRoom throws.
        // The config is serialized to JSON, while the callback is added as the object itself.
        // Neither this method nor leaveLiveRoom is part of AgentEngine, so they are reachable only
        // through AgentEngineImpl.
        logger.addExtra("config", GsonHelper.toJson2(config))
            .addExtra("callback", callback)
            .info("enterLiveRoom")
        EngineSdk.enterLiveRoom(config, callback)
    }


    /**
     * 离开直播间
     */
    fun leaveLiveRoom() {
        // As with enterLiveRoom, the log comes first and the call goes to EngineSdk, not
        // LivePlayEngine.
        logger.info("leaveLiveRoom")
        EngineSdk.leaveLiveRoom()
    }

    override fun sendUserData(data: ByteArray): Int {
        // Only the result is logged, never the payload bytes, so the entry stays small whatever
        // the size of data.
        val result = LivePlayEngine.sendUserData(data)
        logger.addExtra("result", result)
            .info("sendUserData")
        return result
    }

    override fun setRxVoiceAdjustParameters(targetUserId: Int, pos: Int): Int {
        val result = LivePlayEngine.setRxVoiceAdjustParameters(targetUserId, pos)
        logger.addExtra("targetUserId", targetUserId)
            .addExtra("pos", pos)
            .addExtra("result", result)
            .info("setRxVoiceAdjustParameters")
        return result
    }
    override fun switchGroupServer(): Int {
        val result = LivePlayEngine.switchGroupServer()
        logger.addExtra("result", result).info("switchGroupServer")
        return result
    }

    /**
     * The parameter is named groupUsers here but groupUsers_or_userId in AgentEngine. Kotlin
     * resolves named arguments by the declared type, so a named call through an AgentEngine
     * reference must use the interface name.
     */
    override fun audioStartSendToGroup(
        info: AudioTrackInfo,
        groupUsers: LongArray
    ): Int {
        // Here info is non-null, so there is no -1 shortcut, and the group list is not logged.
        val result = LivePlayEngine.audioStartSendToGroup(info, groupUsers)
        logger.addExtra("result", result).info("audioStartSendToGroup")
        return result
    }


    override fun audioStartSend(info: AudioTrackInfo?): Int {
        // A null info returns -1 without calling LivePlayEngine, but the entry is still written
        // with the serialized null. For example, audioStartSend(null) gives one audioStartSend
        // entry with result -1.
        val result = if (info != null) LivePlayEngine.audioStartSend(info) else -1
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("audioStartSend")
        return result
    }

    override fun audioStopSend(info: AudioTrackInfo?): Int {
        // Same null rule as audioStartSend.
        val result = if (info != null) LivePlayEngine.audioStopSend(info) else -1
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("audioStopSend")
        return result
    }

    override fun audioStartReceive(info: AudioTrackInfo?): Int {
        // Same null rule as audioStartSend.
        val result = if (info != null) LivePlayEngine.audioStartReceive(info) else -1
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("audioStartReceive")
        return result
    }

    override fun audioStopReceive(info: AudioTrackInfo?): Int {
        // Same null rule as audioStartSend.
        val result = if (info != null) LivePlayEngine.audioStopReceive(info) else -1
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("audioStopReceive")
        return result
    }

    override fun audioStartRecording(
        info: AudioTrackInfo?,
        callback: MicrophoneRecordingCallback,
        groupUsers: LongArray
    ): Int {
        // Unlike the send and receive methods, a null info is passed straight to LivePlayEngine,
        // so any result for null comes from the SDK rather than a local -1.
        val result = LivePlayEngine.audioStartRecording(info, callback, groupUsers)
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("audioStartRecording")
        return result
    }

    override fun audioStopRecording(info: AudioTrackInfo?): Int {
        // A null info also goes through to the SDK here.
        val result = LivePlayEngine.audioStopRecording(info)
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("audioStopRecording")
        return result
    }

    override fun audioStartRecordAndSend(): Int {
        //音频交互录制发送
        val result = LivePlayEngine.audioStartRecordAndSend()
        logger.addExtra("result", result).info("audioStartRecordAndSend")
        return result
    }

    override fun audioStopRecordAndSend(): RecordingMicrophoneInfo? {
        // The SDK's RecordingMicrophoneInfo is returned unchanged, including null, and it is
        // logged as the object rather than as JSON.
        val result = LivePlayEngine.audioStopRecordAndSend()
        logger.addExtra("result", result).info("audioStopRecordAndSend")
        return result
    }



    override fun startCommunication(communicationId: Int, users: LongArray): Int {
        // Only communicationId and result are logged; the user or group id list is not.
        val result = LivePlayEngine.startCommunication(communicationId, users)
        logger.addExtra("communicationId", communicationId)
            .addExtra("result", result)
            .info("startCommunication")
        return result
    }

    override fun stopCommunication(communicationId: Int): Int {
        val result = LivePlayEngine.stopCommunication(communicationId)
        logger.addExtra("communicationId", communicationId)
            .addExtra("result", result)
            .info("stopCommunication")
        return result
    }

    override fun enableBeautify(enable: Boolean, smoothDegree: Double, whitenDegree: Double): Int {
        val result = LivePlayEngine.enableBeautify(enable, smoothDegree, whitenDegree)

        logger.addExtra("enable", enable)
            .addExtra("smooth_degree", smoothDegree)
            .addExtra("whiten_degreew", whitenDegree)
            .addExtra("result", result)
            .info("enableBeautify")
        return result
    }

    override fun videoStartReceive(info: VideoTrackInfo?, view: View): Int {
        // With a null info, -1 is returned and the view is never handed to LivePlayEngine.
        val result = if (info != null) LivePlayEngine.videoStartReceive(info, view) else -1
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("videoStartReceive")
        return result
    }

    override fun videoStopReceive(info: VideoTrackInfo?): Int {
        // Same null rule as videoStartReceive.
        val result = if(info != null) LivePlayEngine.videoStopReceive(info) else -1
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("videoStopReceive")
        return result
    }

    override fun videoStartCapture(
        info: VideoTrackInfo?,
        view: View,
        handler: CameraEventsHandler,
        beautifeOpen: Boolean
    ): Int {
        // With a null info, neither the handler nor the view reaches the SDK and -1 is returned.
        // beautifeOpen is never logged.
        val result = if (info != null) LivePlayEngine.videoStartCapture(info, view, handler, beautifeOpen) else -1
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("videoStartCapture")
        return result
    }

    override fun videoStopCapture(info: VideoTrackInfo?): Int {
        val result = if (info != null) LivePlayEngine.videoStopCapture(info) else -1
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("videoStopCapture")
        return result
    }

    override fun syncClock(): Int {
        val result = LivePlayEngine.syncClock()
        logger.addExtra("result", result).info("syncClock")
        return result
    }

    override fun openCamera(type: Int, cameraEventsHandler: CameraEventsHandler, view: View): Int {
        // The camera type and result are logged; the handler and view are passed on but not
        // logged.
        val result = LivePlayEngine.openCamera(type, cameraEventsHandler, view)
        logger.addExtra("type", type)
            .addExtra("result", result)
            .info("openCamera")
        return result
    }

    override fun closeCamera(type: Int): Int {
        val result = LivePlayEngine.closeCamera(type)
        logger.addExtra("type", type)
            .addExtra("result", result)
            .info("closeCamera")
        return result
    }

    override fun startSupervising(
        info: VideoTrackInfo?,
        cameraEventsHandler: CameraEventsHandler,
        view: View
    ): Int {
        // The track info is logged under the key startSupervising rather than videoTrackInfo. A
        // null info returns -1.
        val result = if (info != null) LivePlayEngine.startSupervising(info, cameraEventsHandler, view) else -1
        logger.addExtra("startSupervising", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("startSupervising")
        return result
    }

    override fun stopSupervising(info: VideoTrackInfo?): Int {
        val result = if (info != null) LivePlayEngine.stopSupervising(info) else -1
        logger.addExtra("stopSupervising", GsonHelper.toJson2(info))
            .addExtra("result", result)
            .info("stopSupervising")
        return result
    }

    override fun setStudentListInClass(students: LongArray): Int {
        // The student ids themselves are not logged, only the result.
        val result = LivePlayEngine.setStudentListInClass(students)
        logger.addExtra("result", result).info("setStudentListInClass")
        return result
    }

    override fun startHandActionCheck(callback: HandActionCallback): Int {
        // The hand-action and concentration checks are forwarded without any log entry, so their
        // results reach only the caller.
        return LivePlayEngine.startHandActionCheck(callback)
    }

    override fun stopHandActionCheck(): Int {
        return LivePlayEngine.stopHandActionCheck()
    }

    override fun getDeviceApi(): DeviceApi = device

    override fun startConcentrationCheck(callback: ConcentrationCallback): Int {
        return LivePlayEngine.startConcentrationCheck(callback)
    }

    override fun stopConcentrationCheck(): Int {
        return LivePlayEngine.stopConcentrationCheck()
    }
}
