package com.vallenix.tutor.live.engine.common.userdata

/**
 * 实时动作的内容: the body that follows a [RealTimeActionHeader] (type 10016) on the wire. The room
 * code reads only its arrival, so the payload is kept as the bytes received.
 */
class RealTimeActionBody : RawUserData(10017)
