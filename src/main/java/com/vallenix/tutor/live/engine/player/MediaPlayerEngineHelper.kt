package com.vallenix.tutor.live.engine.player

import android.view.View
import com.vallenix.engine.sdk.api.MediaPlayerCallback
import com.vallenix.engine.sdk.api.MediaPlayerEngine
import com.vallenix.engine.sdk.api.VideoTrackInfo

/**
 * 单例可调用 MediaPlayerEngine 的 Kotlin 帮助类
 * 注意：需要引入引擎 SDK 才能使用 MediaPlayerEngine
 */
object MediaPlayerEngineHelper {
    /**
     * 异步准备一个媒体文件
     * 解码后的视频在 view 上显示
     */
    @JvmStatic
    @JvmOverloads
    fun prepare(
        fileName: String,
        view: View?,
        looping: Boolean = false,
        autoStart: Boolean = true,
        info: VideoTrackInfo? = null
    ) = MediaPlayerEngine.prepareAsync(fileName, view, looping, autoStart, info)

    /**
     * Forwards straight to the engine; the callback is not kept here, so the caller owns its
     * lifetime.
     */
    @JvmStatic
    fun registerCallback(mediaPlayerCallback: MediaPlayerCallback) = MediaPlayerEngine.registerCallback(mediaPlayerCallback)

    /**
     * 设置是否循环播放
     * @param playerId 播放器 id
     * @param looping 是否循环
     */
    @JvmStatic
    fun setLooping(playerId: Int, looping: Boolean) = MediaPlayerEngine.setLooping(playerId, looping)

    /**
     * 开始播放
     * @param playerId 播放器 id
     */
    @JvmStatic
    fun start(playerId: Int) = MediaPlayerEngine.start(playerId)

    /**
     * 暂停播放
     * @param playerId 播放器 id
     */
    @JvmStatic
    fun pause(playerId: Int) = MediaPlayerEngine.pause(playerId)

    /**
     * 拖动到指定时间进度上
     * @param playerId 播放器 id
     * @param position 播放的时间戳位置
     * @param mode 拖动模式
     */
    @JvmStatic
    fun seekTo(playerId: Int, position: Long, mode: Int) = MediaPlayerEngine.seekTo(playerId, position, mode)

    /**
     * Speed is passed through unchecked; any range limits are left to the engine.
     */
    @JvmStatic
    fun setSpeed(playerId: Int, speed: Double) = MediaPlayerEngine.setSpeed(playerId, speed)

    /**
     * 获取当前播放位置
     * @param playerId 播放器 id
     */
    @JvmStatic
    fun getPosition(playerId: Int) = MediaPlayerEngine.getPosition(playerId)

    /**
     * 获取媒体时长
     * @param playerId 播放器 id
     */
    @JvmStatic
    fun getDuration(playerId: Int) = MediaPlayerEngine.getDuration(playerId)

    /**
     * 销毁播放器
     * @param playerId 播放器 id
     */
    @JvmStatic
    fun destroy(playerId: Int) = MediaPlayerEngine.destroy(playerId)

    /**
     * 响铃
     * @param fileName 铃声路径
     * @param volume 音量
     */
    @JvmStatic
    fun ringBell(fileName: String, volume: Double) = MediaPlayerEngine.ringBell(fileName, volume)

    /**
     * 设置播放器左右声道的增益
     * @param playerId 播放器 id
     * @param left 左声道增益
     * @param right 右声道增益
     */
    @JvmStatic
    fun setVolume(playerId: Int, left: Double, right: Double) = MediaPlayerEngine.setVolume(playerId, left, right)
}
