/*
 * Single callback that takes no arguments and returns no value.
 */
package com.vallenix.tutor.live.mediator.a

/**
 * 清除所有视频屏笔数据
 */
interface VideoStrokeListener {
    fun clearVideoStroke()
}
