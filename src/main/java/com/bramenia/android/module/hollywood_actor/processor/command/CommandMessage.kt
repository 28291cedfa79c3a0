/*
 * Turns a command payload into a reflective call on the callback, using CommandRegistry to look up
 * the method name, the parameter types and the parsed arguments.
 */
package com.bramenia.android.module.hollywood_actor.processor.command

import android.util.Log
import com.bramenia.android.module.hollywood_actor.dispatcher.CommandPayload

class CommandMessage(private val callback: Any) {

  companion object {
    private const val TAG = "[HWA]Pipe"
  }

  // 通过反射调用回调对象上与命令对应的方法
  fun dispatch(payload: CommandPayload) {
    // Unregistered command names are ignored.
    val meta = CommandRegistry.findCommand(payload.name) ?: return
    val targetClass = callback.javaClass
    // getDeclaredMethod skips inherited methods.
    val method = targetClass.getDeclaredMethod(meta.getRealName(), *meta.getParamTypes())
    val arguments = meta.parseArguments(payload.arguments)
    method.isAccessible = true
    method.invoke(callback, *arguments)
    Log.d(TAG, "send() ${method.name} with ${arguments.contentToString()}")
  }

}
