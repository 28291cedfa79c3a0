package com.vallenix.tutor.live.event

/**
 * 占用麦之前发出的事件, 用于做一些占麦期间的特殊处理 <br/>
 */
data class LiveBeforeOccupyMicEvent(val liveMicUser: LiveMicUser)
