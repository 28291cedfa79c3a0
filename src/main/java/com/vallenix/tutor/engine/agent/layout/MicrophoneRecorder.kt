package com.vallenix.tutor.engine.agent.layout

import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo

/**
 * 麦克风录制契约
 */
interface MicrophoneRecorder {

    /**
     * 启动麦克风录制
     *
     * @param audioTrackInfo 音频轨道信息，null 时由设备接口录制
     * @param recordingCallback 录制回调
     * @param groupUsers 组用户 ID 数组
     */
    fun startMicrophoneRecording(
        audioTrackInfo: AudioTrackInfo?,
        recordingCallback: MicrophoneRecordingCallback,
        groupUsers: LongArray?
    ): Int

    /**
     * 停止麦克风录制
     *
     * @param audioTrackInfo 音频轨道信息，null 时由设备接口录制
     * @return 录制麦克风信息，可能为 null
     */
    fun stopMicrophoneRecording(audioTrackInfo: AudioTrackInfo?): RecordingMicrophoneInfo?

    fun startRecordAndSend(): Int

    /**
     * Counterpart of startRecordAndSend; LiveAclProtocol returns the engine's current recording
     * microphone info here.
     */
    fun stopRecordAndSend(): RecordingMicrophoneInfo?
}
