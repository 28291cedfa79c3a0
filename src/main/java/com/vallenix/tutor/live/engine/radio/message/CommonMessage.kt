/*
 * Base for radio messages that carry an id, a pattern and a raw realData string, which subclasses
 * decode further.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.bramenia.android.common.helper.GsonHelper

/**
 * 电台消息的公共基类，消息体按 JSON 解析为具体子类
 */
abstract class CommonMessage(
    protected val id: String? = null,
    private val pattern: Int = 0,
    protected val realData: String? = null
) : IRadioMessage {
    /**
     * Reads the bytes as UTF-8 text and gives it to GsonHelper with the receiver's runtime
     * subclass as the target type.
     */
    override fun parseMessage(byteArray: ByteArray): IRadioMessage? =
        GsonHelper.fromJson(byteArray.toString(Charsets.UTF_8), this.javaClass)

    override fun toString(): String {
        return "${javaClass.simpleName}{, id=$id" +
                ", pattern=$pattern" +
                ", realData=$realData" +
                "}"
    }
}
