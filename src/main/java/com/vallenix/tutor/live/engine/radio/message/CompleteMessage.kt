package com.vallenix.tutor.live.engine.radio.message

/**
 * 带版本号的整体消息
 */
abstract class CompleteMessage(val version: Long = -1) : CommonMessage()
