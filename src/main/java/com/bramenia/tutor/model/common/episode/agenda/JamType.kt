/*
 * Parses jam type text case-insensitively, so null or unrecognised values default to NORMAL.
 */
package com.bramenia.tutor.model.common.episode.agenda

enum class JamType(val value: String) {

    GIFTPACK("giftPack"),
    NORMAL("normal");

    companion object {
        @JvmStatic
        fun fromString(s: String?): JamType = JamType.values().firstOrNull {
            it.value.equals(s, true)
        } ?: JamType.NORMAL
    }
}
