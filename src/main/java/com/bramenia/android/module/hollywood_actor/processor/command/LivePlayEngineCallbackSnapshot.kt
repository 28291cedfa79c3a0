/*
 * Declares the engine callbacks that CommandRegistry discovers through their CallbackCommand
 * annotations. Each annotation's name is the incoming command name. Its params list the JSON keys
 * whose values are converted, in order, to the method's parameter types, and both lists must have
 * equal length.
 */
package com.bramenia.android.module.hollywood_actor.processor.command

/**
 * 引擎回调快照接口
 */
interface LivePlayEngineCallbackSnapshot {

  @CallbackCommand(name = "OnEnterRoom", params = ["success"])
  fun onEnterRoom(success: Boolean)

  @CallbackCommand(name = "OnAudioSharedConnectionStateChanged", params = ["state"])
  fun onAudioSharedConnectionStateChanged(state: Int)

  /**
   * With no params, no arguments are parsed and the method is called with none.
   */
  @CallbackCommand(name = "OnCommandConnected")
  fun onCommandConnected()

  @CallbackCommand(name = "OnCommandConnecting")
  fun onCommandConnecting()

  /**
   * The key msg feeds the reason parameter, because keys and parameters are matched by position,
   * not by name.
   */
  @CallbackCommand(name = "OnCommandDisconnected", params = ["code", "subcode", "msg"])
  fun onCommandDisconnected(code: Int, subcode: Int, reason: String)

  @CallbackCommand(name = "OnCommandReconnecting", params = ["reason"])
  fun onCommandReconnecting(reason: String)

  @CallbackCommand(name = "OnMediaConnected")
  fun onMediaConnected()

  @CallbackCommand(name = "OnMediaConnecting")
  fun onMediaConnecting()

  @CallbackCommand(name = "OnMediaDisconnected", params = ["activeDisconnected", "code", "subcode"])
  fun onMediaDisconnected(activeDisconnected: Boolean, code: Int, subcode: Int)

  @CallbackCommand(name = "OnMediaReconnecting")
  fun onMediaReconnecting()

  @CallbackCommand(name = "OnRadioChannelConnected")
  fun onRadioChannelConnected()

  @CallbackCommand(name = "OnRadioChannelConnecting")
  fun onRadioChannelConnecting()

  /**
   * ByteArray parameters expect Base64 strings under their key.
   */
  @CallbackCommand(name = "OnRadioMessage", params = ["message"])
  fun onRadioMessage(message: ByteArray)

  @CallbackCommand(name = "OnServerTimestampOffset", params = ["ts"])
  fun onServerTimestampOffset(ts: Long)

  @CallbackCommand(name = "OnUserData", params = ["data"])
  fun onUserData(data: ByteArray)

  /**
   * The JSON key sender_user_id fills senderUserId.
   */
  @CallbackCommand(name = "OnVideoFrameReceived", params = ["sender_user_id", "type"])
  fun onVideoFrameReceived(senderUserId: Int, type: Int)

  @CallbackCommand(name = "OnVideoSharedConnectionStateChanged", params = ["state"])
  fun onVideoSharedConnectionStateChanged(state: Int)

}
