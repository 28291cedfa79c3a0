/*
 * Display data for one agenda card, with value equality over all six fields, including the episode
 * list. Two instances are equal only when every shown value matches.
 */
package com.bramenia.tutor.module.offlinecache.base.viewholder

class AgendaCardViewObject(
        val topPaddingVisible: Boolean,
        val title: String,
        val ordinal: String,
        val ordinalVisible: Boolean,
        val agendaId: Int,
        val episodes: List<EpisodeViewObject>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgendaCardViewObject) return false

        if (topPaddingVisible != other.topPaddingVisible) return false
        if (title != other.title) return false
        if (ordinal != other.ordinal) return false
        if (ordinalVisible != other.ordinalVisible) return false
        if (agendaId != other.agendaId) return false
        if (episodes != other.episodes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds with the usual 31 multiplier; Booleans contribute 1 or 0 and agendaId is added
        // directly. Every field that equals compares is hashed, which keeps hashCode consistent
        // with equals.
        var result = if (topPaddingVisible) 1 else 0
        result = 31 * result + title.hashCode()
        result = 31 * result + ordinal.hashCode()
        result = 31 * result + (if (ordinalVisible) 1 else 0)
        result = 31 * result + agendaId
        result = 31 * result + episodes.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads CardViewObject rather than the class name, so searches in logs must use
        // that prefix.
        return "CardViewObject(topPaddingVisible=$topPaddingVisible, title=$title, ordinal=$ordinal, ordinalVisible=$ordinalVisible, agendaId=$agendaId, episodes=$episodes)"
    }
}
