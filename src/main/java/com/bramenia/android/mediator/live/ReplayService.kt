package com.bramenia.android.mediator.live

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Opens an episode's replay for other modules. [PlaybackReplayService] answers while no module
 * registers one.
 */
interface ReplayService {
    /** Opens the replay of [episodeId] from [fragment]; [params] are the extras that the replay reads. */
    fun openReplay(fragment: Fragment, episodeId: Int, params: Bundle?)
}
