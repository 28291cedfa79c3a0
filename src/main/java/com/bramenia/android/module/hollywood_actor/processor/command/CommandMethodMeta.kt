/*
 * Holds one registered command: its incoming name, the JSON keys of its arguments, the target
 * method's name and that method's parameter types. parseArguments pairs keys and types by position
 * to build the argument array for reflective invocation, and equals/hashCode compare the arrays by
 * content, so identical registrations collapse into one entry in a HashSet.
 */
package com.bramenia.android.module.hollywood_actor.processor.command

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import com.google.gson.JsonObject

/**
 * 自定义命令字数据封装类
 */
class CommandMethodMeta(
  private val name: String,
  private val params: Array<String>,
  private val realName: String,
  private val paramsTypes: Array<Class<*>>
) {

  companion object {
    private const val TAG = "[HWA]CommandMethodMeta"
  }

  fun getName(): String {
    return name
  }

  fun getRealName(): String {
    return realName
  }

  fun getParamTypes(): Array<Class<*>> {
    return paramsTypes
  }

  /**
   * 按参数名从给定的 JsonObject 中解析出对应的参数值数组
   *
   * @param arguments 给定的 JsonObject 对象
   * @return 对应的参数值数组
   */
  @SuppressLint("NewApi")
  fun parseArguments(arguments: JsonObject): Array<Any> {
    // Keys and types must pair one to one. On a mismatch an empty array is returned, so invoking a
    // method that takes arguments then fails.
    if (params.size != paramsTypes.size) {
      Log.e(
        TAG,
        "parseArguments error: params name and type size not match, params ${params.contentToString()}, param types: ${paramsTypes.contentToString()}"
      )
      return emptyArray()
    }

    if (params.isEmpty()) {
      return emptyArray()
    }

    val variableNumArgs = mutableListOf<Any>()
    params.forEachIndexed { index, s ->
      val paramType = paramsTypes[index]
      // The key at index i is read and converted to paramsTypes[i]. For example, params [state]
      // with type int turn {"state":2} into [2].
      val paramValue = arguments[s]
      val value: Any? = when (paramType) {
        Boolean::class.java -> paramValue.asBoolean
        // Byte arrays arrive as Base64 text and are decoded here.
        ByteArray::class.java -> Base64.decode(paramValue.asString, Base64.DEFAULT)
        Double::class.java -> paramValue.asDouble
        Float::class.java -> paramValue.asFloat
        Int::class.java -> paramValue.asInt
        Long::class.java -> paramValue.asLong
        String::class.java -> paramValue.asString
        else -> Any()
      }
      value?.let {
        variableNumArgs.add(it)
      }
    }
    val array = variableNumArgs.toTypedArray()
    Log.d(TAG, "param values: ${array.contentToString()}")
    return array
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as CommandMethodMeta

    if (name != other.name) return false
    // Arrays need contentEquals because plain equality compares references, and separate
    // getParameterTypes calls return separate arrays.
    if (!params.contentEquals(other.params)) return false
    if (realName != other.realName) return false
    if (!paramsTypes.contentEquals(other.paramsTypes)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + params.contentHashCode()
    result = 31 * result + realName.hashCode()
    result = 31 * result + paramsTypes.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "CommandMethodMeta(name='$name', params=${params.contentToString()}, realName='$realName', paramsTypes=${paramsTypes.contentToString()})"
  }
}
