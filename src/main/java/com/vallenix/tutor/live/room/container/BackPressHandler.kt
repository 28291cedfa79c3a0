package com.vallenix.tutor.live.room.container

/**
 * 消费 BackPress 事件的接口
 */
interface BackPressHandler {

    /**
     * @return 是否消费了该 BackPress 事件
     */
    fun consumeBackPress(): Boolean
}
