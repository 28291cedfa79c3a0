package com.vallenix.tutor.live.helper

/**
 * 触发断网模式的事件
 */
class InterruptNetworkEvent
