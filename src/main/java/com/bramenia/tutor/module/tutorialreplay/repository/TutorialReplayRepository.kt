/*
 * Contract for loading cursor-paged tutorial replays, 20 per page unless a limit is given, and for
 * reading whether a replay episode is recorded.
 */
package com.bramenia.tutor.module.tutorialreplay.repository

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayInfo

interface TutorialReplayRepository {
    suspend fun getTutorialReplays(startCursor: String, limit: Int = 20): ListEnvelope<TutorialReplayInfo>?
    fun hasReplayEpisode(): Boolean
}
