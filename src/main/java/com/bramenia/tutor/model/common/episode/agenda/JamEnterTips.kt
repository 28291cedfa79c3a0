/*
 * Supplies the enter-button label and waiting hint for each jam type, picked by an exhaustive
 * mapping from JamType.
 */
package com.bramenia.tutor.model.common.episode.agenda

enum class JamEnterTips(val enter: String, val waiting: String) {

    NORMALJAM("进入考场", "考试前10分钟才可进入考场"),
    GIFTJAM("进入测评", "提前10分钟才可进入测评");

    companion object {
        @JvmStatic
        fun fromType(jamType: JamType): JamEnterTips {
            return when (jamType) {
                JamType.GIFTPACK -> GIFTJAM
                JamType.NORMAL -> NORMALJAM
            }
        }
    }
}
