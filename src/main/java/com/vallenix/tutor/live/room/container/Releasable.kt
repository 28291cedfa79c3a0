package com.vallenix.tutor.live.room.container

/**
 * 可以主动释放的模块
 */
interface Releasable {
    /**
     * 模块退出 Activity 时会被调用，以释放资源
     */
    fun release() = Unit
}
