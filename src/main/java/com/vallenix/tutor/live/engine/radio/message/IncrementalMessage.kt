package com.vallenix.tutor.live.engine.radio.message

/**
 * 带序号的增量消息
 */
abstract class IncrementalMessage(val sn : Long = -1) : CommonMessage()
