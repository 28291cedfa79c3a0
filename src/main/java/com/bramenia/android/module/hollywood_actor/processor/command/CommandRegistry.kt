/*
 * Builds a set of CommandMethodMeta entries by scanning LivePlayEngineCallbackSnapshot for
 * CallbackCommand annotations, then answers name lookups from that set. registerCommands must run
 * before findCommand can return anything.
 */
package com.bramenia.android.module.hollywood_actor.processor.command

import android.util.Log
import java.util.HashSet

/**
 * 自定义命令注册表
 */
object CommandRegistry {

  private const val TAG = "CommandSignature"

  private val commands = HashSet<CommandMethodMeta>()

  /**
   * 注册自定义命令
   */
  fun registerCommands() {
    // 获取回调接口类
    val myInterfaceClass = LivePlayEngineCallbackSnapshot::class.java
    // 遍历所有方法
    myInterfaceClass.declaredMethods.forEach { method ->
      // 获取方法上的注解
      val annotation = method.getAnnotation(CallbackCommand::class.java)
      if (annotation != null) {
        val meta = CommandMethodMeta(
          name = annotation.name,
          params = annotation.params,
          realName = method.name,
          paramsTypes = method.parameterTypes
        )
        // Registering again adds nothing new, since equal metas hash alike.
        commands.add(meta)
      }
    }
    Log.d(TAG, "set size = ${commands.size}, " + "values = ${commands.toTypedArray().contentToString()}")
  }

  /**
   * 根据名称查找自定义命令
   *
   * @param name 自定义命令的名称
   * @return 对应的命令元数据，找不到时为 null
   */
  fun findCommand(name: String): CommandMethodMeta? {
    // This is a linear scan. If two entries shared a name, the one returned would depend on the
    // set's iteration order.
    commands.forEach {
      if (it.getName() == name) {
        return it
      }
    }
    return null
  }
}
