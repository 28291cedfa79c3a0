package com.vallenix.tutor.live.engine.common.userdata

/**
 * 通知调度服务已重新分配 (type 20300): the server tells the room that its group server was
 * rescheduled, and the room switches to the new group server. Only its arrival matters, so the
 * payload is kept as the bytes received.
 */
class NotifyEsRescheduled : RawUserData(20300)
