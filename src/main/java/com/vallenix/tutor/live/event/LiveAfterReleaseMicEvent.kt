package com.vallenix.tutor.live.event

/**
 * 释放当前麦之后发出的事件, 用于执行后续行为. 参考 LiveBeforeOccupyMicEvent
 */
data class LiveAfterReleaseMicEvent(val liveMicUser: LiveMicUser)
