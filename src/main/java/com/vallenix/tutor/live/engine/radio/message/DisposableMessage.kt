package com.vallenix.tutor.live.engine.radio.message

/**
 * 一次性消息
 */
abstract class DisposableMessage : CommonMessage()
