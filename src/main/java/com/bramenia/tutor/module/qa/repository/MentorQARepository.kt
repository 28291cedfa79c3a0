package com.bramenia.tutor.module.qa.repository

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.module.qa.model.MentorQAEntry
import com.bramenia.tutor.module.qa.model.MentorQAEpisode

internal interface MentorQARepository {
    suspend fun getMentorQAEntry(): MentorQAEntry

    /**
     * The cursor is non-null here, and the page size defaults to 20.
     */
    suspend fun getMentorQAList(episodeFinished: Boolean, startCursor: String, limit:Int = 20): ListEnvelope<MentorQAEpisode>

    /**
     * A locally stored flag that reads false until it is set.
     */
    fun hasMentorQAEpisode(): Boolean

    fun setHasMentorQAEpisode(hasEpisode: Boolean)

    fun isMentorQAGuideShowed(): Boolean

    fun markMentorQAGuideShowed()

    /**
     * Called each time the user enters a Q&A room or its replay from the list.
     */
    fun onEpisodeOpened()
}
