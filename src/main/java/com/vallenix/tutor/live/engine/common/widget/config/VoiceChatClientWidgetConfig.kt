/*
 * Holds voice chat client settings, keeping the voice type as an Int code that defaults to
 * CHINESE's value 1.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.common.data.BaseData

data class VoiceChatClientWidgetConfig(
        val enabled: Boolean = false,
        val defaultVoiceType: Int = VoiceType.CHINESE.value
) : BaseData() {
    enum class VoiceType(val value: Int, val str: String) {
        CHINESE(1, "CN"),
        ENGLISH(2, "EN")
    }

    /**
     * An unknown code, such as 3, falls back to CHINESE and yields "CN".
     */
    val voiceTypeStr: String
        get() = (VoiceType.values().find { it.value == defaultVoiceType } ?: VoiceType.CHINESE).str
}
