/*
 * Filters messages down to RoomCommandMessage in accepts() and, in process(), passes each one's
 * payload to the pipe given through setPipe.
 */
package com.bramenia.android.module.hollywood_actor.processor.command

import com.bramenia.android.module.hollywood_actor.dispatcher.Message
import com.bramenia.android.module.hollywood_actor.dispatcher.RoomCommandMessage
import com.bramenia.android.module.hollywood_actor.processor.ActorProcessor

class CommandDispatcher : ActorProcessor {

  /**
   * Must be set through setPipe before process runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var pipe: CommandMessage

  fun setPipe(pipe: CommandMessage) {
    this.pipe = pipe
  }

  // 判断消息事件类型是否属于指定类型，即 RoomCommandMessage
  override fun accepts(message: Message): Boolean {
    return message is RoomCommandMessage
  }

  // 处理消息
  override fun process(message: Message) {
    (message as? RoomCommandMessage)?.run {
      pipe.dispatch(payload)
    }
  }
}
