/*
 * Static facade that forwards to a ReplayEntryService resolved once, when the object is first
 * used. A service registered after that point is not picked up.
 */
package com.bramenia.tutor.module.live.replayentry

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.episode.Episode

object ReplayEntry {
    // Falls back to a no-op provider when no service is registered
    private val service: ReplayEntryService =
        ServiceLocator.resolve(ReplayEntryService::class.java) ?: ReplayEntryProvider()

    @JvmStatic
    fun newBuilder(): ReplayEntryBuilder {
        return service.newBuilder()
    }

    @JvmStatic
    fun show(baseFragment: BaseFragment, episode: Episode, position: Long) {
        service.show(baseFragment, episode, position)
    }
}
