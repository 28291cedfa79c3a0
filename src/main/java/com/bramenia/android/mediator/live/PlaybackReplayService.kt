/*
 * Default replay opener that passes the fragment, the episode id and the extras, null included,
 * unchanged to the playback config's handleEvent. The config is read from ServiceLocator on each
 * call.
 */
package com.bramenia.android.mediator.live

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.ServiceLocator

/**
 * Opens a replay through the live module's playback config, whose handleEvent opens the episode's
 * live route with the given extras. With no live module registered nothing opens.
 */
class PlaybackReplayService : ReplayService {
    override fun openReplay(fragment: Fragment, episodeId: Int, params: Bundle?) {
        ServiceLocator.getPlaybackConfig().handleEvent(fragment, episodeId, params)
    }
}
