package com.vallenix.tutor.live.room.container

/**
 * 消费 BackPress 事件的容器
 */
interface BackPressContainer : BackPressHandler
