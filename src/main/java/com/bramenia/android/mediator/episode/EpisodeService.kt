/*
 * A single notification that carries only the episode id; the implementation works out what must
 * be refreshed.
 */
package com.bramenia.android.mediator.episode

/**
 * The episode module's side of a screen that comes back from an episode's page: it is told which
 * episode the user returned from, so it can bring what it shows of that episode up to date.
 */
interface EpisodeService {

    fun onEpisodeResult(episodeId: Int)
}
