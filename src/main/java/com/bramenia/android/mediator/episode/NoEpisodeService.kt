/*
 * Ignores every episode id, so returning from an episode refreshes nothing.
 */
package com.bramenia.android.mediator.episode

/**
 * Used when no episode module is registered: there is nothing that shows the episode, so there is
 * nothing to bring up to date.
 */
class NoEpisodeService : EpisodeService {

    override fun onEpisodeResult(episodeId: Int) = Unit
}
