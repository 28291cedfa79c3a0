/*
 * Controls replay playback: start or update and end progress, pause, resume, seek by a Float point
 * or a Long npt, and set the speed. Most of these actions report a Boolean result. It also exposes
 * duration and progress in milliseconds, status and count-timer listeners, and the underlying
 * LivePlayer, which may be null.
 */
package com.vallenix.tutor.live.room.engine

import com.vallenix.tutor.live.engine.LivePlayer
import com.vallenix.tutor.live.engine.ReplayStatusListener
import com.vallenix.tutor.live.room.ReplayEngineManager

/**
 * 用来在 Room 对象和业务正式接入方法之间建立调用桥梁的接口
 */
interface ReplayController {
    fun startOrUpdateProgress(): Boolean
    fun endProgress(): Boolean
    fun seekTo(point: Float): Boolean
    fun seekTo(npt: Long):Boolean
    fun pausePlay(): Boolean
    fun resumePlay(): Boolean
    fun addCallback(callback : ReplayStatusListener)
    fun addCountTimerListener(listener : ReplayEngineManager.CountTimerListener?)
    fun getDurationInMs(): Long
    fun getPlayProgressInMs(): Long
    fun onDrag(): Boolean
    fun setReplaySpeed(speed: Float)
    fun getReplaySpeed(): Float
    fun isPaused(): Boolean
    fun getReplayEngineCtrl(): LivePlayer?
}
