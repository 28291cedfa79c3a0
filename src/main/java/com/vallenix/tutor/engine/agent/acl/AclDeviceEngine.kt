/*
 * Adapts the SDK's static DeviceEngine to the DeviceApi interface as one shared object, passing
 * each call straight through and returning the SDK's result unchanged. The two level queries are
 * forwarded without logging. Capture-device switching and microphone start and stop log their
 * arguments and results after the SDK call returns.
 */
package com.vallenix.tutor.engine.agent.acl

import com.vallenix.engine.sdk.api.DeviceEngine
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.tutor.engine.agent.EngineLogger

object AclDeviceEngine : DeviceApi {
    private val logger = EngineLogger("AclDeviceEngine")

    override fun getSpeechInputLevel() = DeviceEngine.getSpeechInputLevel()

    override fun getSpeechOutputLevel(type: Int) = DeviceEngine.getSpeechOutputLevel(type)

    override fun setCaptureDevice(isFront: Boolean) : Int {
        val result = DeviceEngine.setCaptureDevice(isFront)
        logger.addExtra("isFront", isFront)
                .addExtra("result", result)
                .info("setCaptureDevice")
        return result
    }

    override fun startRecordingMicrophone(callback: MicrophoneRecordingCallback): Int {
        val result = DeviceEngine.startRecordingMicrophone(callback)
        logger.addExtra("result", result)
                .info("startRecordingMicrophone")
        return result
    }

    override fun stopRecordingMicrophone(): RecordingMicrophoneInfo? {
        val info = DeviceEngine.stopRecordingMicrophone()
        // info may be null, and it is logged as the result either way.
        logger.addExtra("result", info)
                .info("stopRecordingMicrophone")
        return info
    }

}
