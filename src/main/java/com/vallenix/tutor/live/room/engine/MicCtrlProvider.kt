/*
 * Exposes getMicCtrl, whose LayoutMetrics result may be null.
 */
package com.vallenix.tutor.live.room.engine

import com.vallenix.tutor.engine.agent.layout.LayoutMetrics

/**
 * 用来在 Room 对象和业务正式接入方法之间建立调用桥梁的接口
 */
interface MicCtrlProvider {
    fun getMicCtrl(): LayoutMetrics?
}
