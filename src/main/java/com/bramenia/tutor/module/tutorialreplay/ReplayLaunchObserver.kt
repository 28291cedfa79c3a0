/*
 * Opens one-on-one replay video playback when the replay list screen posts a launch event. It
 * passes the chosen replay's episode id, name and video id to the video navigator from the service
 * locator.
 */
package com.bramenia.tutor.module.tutorialreplay

import androidx.lifecycle.Observer
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.module.tutorialreplay.model.TutorialReplayInfo
import com.bramenia.tutor.viewmodel.Event

internal class ReplayLaunchObserver(val fragment: TutorialReplayListFragment) : Observer<Event<TutorialReplayInfo>> {

    override fun onChanged(info: Event<TutorialReplayInfo>?) {
        launchReplay(info)
    }

    fun launchReplay(info: Event<TutorialReplayInfo>?) {
        // A null event or null content stops here, so no navigation happens.
        val replayInfo = info?.getContentIfNotHandled()?:return
        ServiceLocator.getVideoNavigator().enterOneOnOneReplayVideo(
                fragment = fragment,
                lessonId = replayInfo.episodeId,
                lessonTitle = replayInfo.name,
                videoId = replayInfo.videoId)
    }
}
