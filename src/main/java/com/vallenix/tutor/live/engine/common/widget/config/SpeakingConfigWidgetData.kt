/*
 * Carries speaking widget settings: two mutable switches, an optional prompt text with its
 * pronunciation, and a language code stored as an Int that getTextLang maps back to the enum.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [1, 1])
data class SpeakingConfigWidgetData constructor(
        var rankSupported: Boolean = false,
        var userInspiringOn: Boolean = false,
        val speakingText: String? = null,
        val speakingTextLang: Int = TextLang.EN.value,
        val speakingTextPronunciation: String? = null
): WidgetConfigData() {

    enum class TextLang constructor(val value: Int) {
        UNKNOWN(0),
        EN(1),
        CN(2)
    }

    fun getTextLang(): TextLang {
        // Any code without a matching entry, such as 3, falls back to UNKNOWN instead of throwing.
        return TextLang.values().find { it.value == speakingTextLang } ?: TextLang.UNKNOWN
    }

    fun isRankSupported(): Boolean {
        return rankSupported
    }

    fun isUserInspiringOn(): Boolean {
        return userInspiringOn
    }
}
