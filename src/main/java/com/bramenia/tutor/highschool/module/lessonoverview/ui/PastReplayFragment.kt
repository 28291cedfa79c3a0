/*
 * Acts as a pass-through page. Once resumed, it reads the lesson id, replay data and progress flag
 * from its arguments, starts playback through ReplayEntry and closes itself. Playback uses the
 * local cache when the cache service reports the episode's cache as complete, and the normal
 * replay path otherwise. The resumed and loadStarted flags make the load run at most once, and
 * only while the fragment is resumed.
 */
package com.bramenia.tutor.highschool.module.lessonoverview.ui

import android.os.Bundle
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.highschool.module.lessonoverview.LessonOverviewResources
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.model.common.lesson.Lesson
import com.bramenia.tutor.module.live.replayentry.ReplayEntry

/**
 * 课中点击回放的中间页.
 */
class PastReplayFragment : BaseFragment() {
    private var resumed = false
    private var loadStarted = false
    override val layoutId = LessonOverviewResources.layout.tutor_h_lesson_fragment_past_replay_middle

    override fun onResume() {
        super.onResume()
        resumed = true
        if (!loadStarted) {
            loadReplay()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    private fun loadReplay() {
        if (!resumed || loadStarted) return
        loadStarted = true
        val lessonId = arguments?.get(argLessonIdKey) as? Int ?: 0
        val pastReplay = arguments?.get(argPastReplayKey) as? Lesson.PastReplay
        val episode = pastReplay?.episodeWithTeam
        // Without replay data or an episode there is nothing to play, so the page just closes.
        if (pastReplay == null || episode == null) {
            finishWithAnimation()
            return
        }

        val hasShowProgress = arguments?.get(argNetworkStateNotifiedKey) as? Boolean ?: false
        val entry = ReplayEntry.newBuilder()
            .setFragment(this@PastReplayFragment)
            .setPosition(lessonId)
            .setEpisode(episode)
            .setMarkEnabled(false)
            .setMuted(true)
            .setMarks(pastReplay.marks)
            .setShowProgress(hasShowProgress)
            .build()
        // The pair's first value says whether the cache is complete. Only then is its second value
        // copied into isSlimReplay, before the cached start.
        val cacheInfo = ServiceLocator.getReplayCacheService().getCacheInfo(episode.id)
        val isCacheComplete = cacheInfo.first
        if (isCacheComplete) {
            episode.isSlimReplay = cacheInfo.second
        }

        //缓存完整时从本地缓存播放
        if (isCacheComplete) {
            entry.startCachedReplay()
        } else {
            entry.startReplay()
        }

        finishWithAnimation()
        // Zero for both resources suppresses the activity transition animation.
        activity?.overridePendingTransition(0, 0)
    }

    companion object {
        private val tag = PastReplayFragment::class.java.simpleName
        private val argLessonIdKey = tag + ".ARG_LESSON_ID"
        private val argPastReplayKey = tag + ".ARG_PAST_REPLAY"
        private val argNetworkStateNotifiedKey = tag + ".ARG_NETWORK_STATE_HAS_NOTIFIED"

        /**
         * Keys are prefixed with the class's simple name. JvmOverloads lets Java callers omit
         * hasShowProgress, which then defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun createArguments(lessonId: Int, pastReplay: Lesson.PastReplay, hasShowProgress: Boolean = false) =
            Bundle().apply {
                putInt(argLessonIdKey, lessonId)
                putSerializable(argPastReplayKey, pastReplay)
                putBoolean(argNetworkStateNotifiedKey, hasShowProgress)
            }

    }

    /**
     * Always reports the back press as intercepted.
     */
    override fun interceptBackPress() = true
}
