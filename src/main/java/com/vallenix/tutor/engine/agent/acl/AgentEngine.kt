package com.vallenix.tutor.engine.agent.acl

import android.view.View

import com.vallenix.engine.sdk.api.AudioTrackInfo
import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.engine.sdk.api.ConcentrationCallback
import com.vallenix.engine.sdk.api.HandActionCallback
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.engine.sdk.api.VideoTrackInfo

/**
 * Facade over the live engine SDK. Most calls return the SDK's integer status; the implementation
 * returns -1 without calling the SDK when a nullable track info argument is null.
 */
interface AgentEngine {

    /**
     * 通信
     * @param communicationId
     * @param users_or_group_id
     * @return 调用之后的整型返回值
     */
    fun startCommunication(communicationId: Int, users_or_group_id: LongArray): Int

    /**
     * 停止通信
     * @param communicationId
     * @return 调用之后的整型返回值
     */
    fun stopCommunication(communicationId: Int): Int

    /**
     * 发送用户数据[data]
     *
     * @param data
     * @return 调用之后的整型返回值
     */
    fun sendUserData(data: ByteArray): Int

    /**
     * 设置接收端变声参数
     * [targetUserId] 目标用户
     * [pos] 变声参数
     * @return 调用之后的整型返回值
     */
    fun setRxVoiceAdjustParameters(targetUserId: Int, pos: Int): Int

    /**
     * 切换组服务器
     *
     * @return 调用之后的整型返回值
     */
    fun switchGroupServer(): Int

    /**
     * 开始发送音频
     * @param info
     * @return 调用之后的整型返回值
     */
    fun audioStartSend(info: AudioTrackInfo?): Int

    /**
     * 停止发送音频
     * @param info
     * @return 调用之后的整型返回值
     */
    fun audioStopSend(info: AudioTrackInfo?): Int

    /**
     * 开始接收音频数据
     * @param info
     * @return 调用之后的整型返回值
     */
    fun audioStartReceive(info: AudioTrackInfo?): Int

    /**
     * 停止接收音频数据
     * @param info
     * @return 调用之后的整型返回值
     */
    fun audioStopReceive(info: AudioTrackInfo?): Int

    /**
     * 音频录制
     * @param info
     * @param cb
     * @param groupUsers_or_userId
     * @return 调用之后的整型返回值
     */
    fun audioStartRecording(info: AudioTrackInfo?, cb: MicrophoneRecordingCallback, groupUsers_or_userId: LongArray): Int

    /**
     * 音频停止录制
     * @param info
     * @return 调用之后的整型返回值
     */
    fun audioStopRecording(info: AudioTrackInfo?): Int

    /**
     * 开始音频录制并发送
     *
     * @return 调用之后的整型返回值
     */
    fun audioStartRecordAndSend(): Int

    /**
     * 停止音频录制并发送
     * @return 查看[RecordingMicrophoneInfo]
     */
    fun audioStopRecordAndSend(): RecordingMicrophoneInfo?

    /**
     * 向分组用户发送音频
     * @return 调用之后的整型返回值
     */
    fun audioStartSendToGroup(info: AudioTrackInfo, groupUsers_or_userId: LongArray): Int

    /**
     * 同步时钟
     * @return 调用之后的整型返回值
     */
    fun syncClock(): Int

    /**
     * 打开摄像头
     * [type] 摄像头类型
     * @return 调用之后的整型返回值
     */
    fun openCamera(type: Int, cameraEventsHandler: CameraEventsHandler, videoTextureView: View): Int

    /**
     * 关闭摄像头
     * [type] 摄像头类型
     * @return 调用之后的整型返回值
     */
    fun closeCamera(type: Int): Int

    /**
     * 开始盯屏操作
     * @param info
     * @return 调用之后的整型返回值
     */
    fun startSupervising(info: VideoTrackInfo?, cameraEventsHandler: CameraEventsHandler, videoTextureView: View): Int

    /**
     * 停止盯屏操作
     * @param info
     * @return 调用之后的整型返回值
     */
    fun stopSupervising(info: VideoTrackInfo?): Int

    /**
     * 设置课堂学生列表
     * [studentList] 学生列表
     */
    fun setStudentListInClass(studentList: LongArray): Int

    /**
     * 开始检测举手事件。见[HandActionCallback]
     * @return 调用之后的整型返回值
     */
    fun startHandActionCheck(callback: HandActionCallback): Int

    /**
     * 停止检测举手事件。
     * @return 调用之后的整型返回值
     */
    fun stopHandActionCheck(): Int

    /**
     * 开始检测学生专注力。见[ConcentrationCallback]
     * @return 调用之后的整型返回值
     */
    fun startConcentrationCheck(callback: ConcentrationCallback): Int

    /**
     * 停止检测学生专注力。
     * @return 调用之后的整型返回值
     */
    fun stopConcentrationCheck(): Int

    /**
     * 开始视频采集
     *
     * @return 调用之后的整型返回值
     */
    fun videoStartCapture(info: VideoTrackInfo?, videoTextureView: View, cameraEventsHandler: CameraEventsHandler, beautifeOpen: Boolean): Int

    /**
     * 视频停止采集操作。
     *
     * @return 调用之后的整型返回值
     */
    fun videoStopCapture(info: VideoTrackInfo?): Int

    /**
     * 开始接收视频
     * @return 调用之后的整型返回值
     */
    fun videoStartReceive(info: VideoTrackInfo?, videoTextureView: View): Int

    /**
     * 停止接收视频
     * @return 调用之后的整型返回值
     */
    fun videoStopReceive(info: VideoTrackInfo?): Int

    /**
     * 设置美颜磨皮和美白程度
     *
     * @param smoothDegree 磨皮强度
     * @param whitenDegree 美白级别
     */
    fun enableBeautify(enable: Boolean, smoothDegree: Double, whitenDegree: Double): Int

    /**
     * 获取设备接口
     *
     * @return [DeviceApi]
     */
    fun getDeviceApi(): DeviceApi
}
