/*
 * Gives the phase label text for each jam type: fromType picks the set, then getTip returns the
 * string for a JamAgendaPhase.
 */
package com.bramenia.tutor.model.common.episode.agenda

enum class JamPhaseTips(val new: String,
                        val opend: String,
                        val ongoing: String,
                        val completed: String,
                        val unknown: String = "") {

    /**
     * Both entries leave completed empty and rely on the default empty unknown.
     */
    NORMALJAM("考试", "可进入考场", "正在考试", ""),
    GIFTJAM("测评", "可进入测评", "正在测评", "");

    /**
     * The when expression must cover every phase, so UNKNOWN yields the empty default.
     */
    fun getTip(jamAgendaPhase: JamAgendaPhase) = when (jamAgendaPhase) {
        JamAgendaPhase.NEW -> new
        JamAgendaPhase.OPENED -> opend
        JamAgendaPhase.ONGOING -> ongoing
        JamAgendaPhase.COMPLETED -> completed
        JamAgendaPhase.UNKNOWN -> unknown
    }

    companion object {
        @JvmStatic
        fun fromType(jamType: JamType): JamPhaseTips {
            return when (jamType) {
                JamType.GIFTPACK -> GIFTJAM
                JamType.NORMAL -> NORMALJAM
            }
        }
    }
}
