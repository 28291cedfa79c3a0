/*
 * Declares the full audio and video contract for a live room. It combines the microphone
 * recording, pre-ACL engine, video receive and video capture contracts with session lifecycle,
 * callbacks, data sending and subscription calls. A session begins with startSession, and
 * leaveRoom and destroy end it at two depths. ProtocolFactory hands out LiveAclProtocol as the
 * implementation.
 */
package com.vallenix.tutor.engine.agent.audio

import android.os.Message
import com.vallenix.tutor.engine.agent.LiveTrackProvider
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.callback.live.MessageFilter
import com.vallenix.tutor.engine.agent.data.Ticket
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder
import com.vallenix.tutor.engine.agent.userdata.IUserData

/**
 * 直播音视频协议契约
 */
interface AclProtocol : MicrophoneRecorder, PreAclEngineApi,
    VideoReceiveApi, VideoCaptureApi {

    /**
     * 初始化并加入频道
     *
     * @param ticket 直播票据
     * @param trackInfoProvider 音视频轨道信息提供者
     */
    fun startSession(ticket: Ticket, trackInfoProvider: LiveTrackProvider)

    /**
     * 离开房间：只停止引擎，回调与轨道留给 destroy 释放
     */
    fun leaveRoom()

    /**
     * 释放所有音视频资源
     */
    fun destroy()

    /**
     * In LiveAclProtocol the callback is logged and registered with the engine proxy, and
     * leaveRoom does not remove it.
     */
    fun addCallback(callback: LiveRoomCallback)

    fun removeCallback(callback: LiveRoomCallback)

    /**
     * 发送用户自定义数据
     *
     * @param userData IUserData 对象
     * @return 是否发送成功
     */
    fun sendUserData(userData: IUserData): Boolean

    /**
     * 发送原始字节数据
     *
     * @param data 字节数组
     * @return 是否发送成功
     */
    fun sendData(data: ByteArray): Boolean

    /**
     * 同步时钟
     */
    fun syncClock()

    /**
     * LiveAclProtocol passes paramA and users unchanged to PreAclLiveEngineService.
     */
    fun subscribeUsers(paramA: Int, users: LongArray): Int

    /**
     * Also forwarded unchanged to PreAclLiveEngineService, with no logging.
     */
    fun subscribeStudents(students: LongArray): Int

    /**
     * LiveAclProtocol returns engine.switchGroupServer() here.
     */
    fun switchGroupServer(): Int

    /**
     * Answered by PreAclLiveEngineService, with paramA passed through unchanged.
     */
    fun getPlaybackMode(paramA: Int): Int

    /**
     * 设置远端音频音量
     */
    fun setRemoteVolume(targetUserId: Int, volume: Int)

    /**
     * 设置本地音频音量
     */
    fun setLocalVolume(targetUserId: Int, volume: Int)

    /**
     * 添加消息过滤器
     */
    fun addFilter(filter: MessageFilter<Message>)

    /**
     * 是否正在采集
     */
    fun isCapturing(): Boolean

    /**
     * 是否正在录制麦克风
     */
    fun isRecordingMic(): Boolean
}
