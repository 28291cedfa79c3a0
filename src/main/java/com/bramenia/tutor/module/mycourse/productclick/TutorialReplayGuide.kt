/*
 * Decides whether the tutorial replay guide should appear and builds its dialog. Nothing happens
 * unless the guide mediator reports guides enabled. After that the repository's stored flags are
 * checked. If no replay episode is stored, the entry is fetched, its showReplayEntry is saved, and
 * the check is repeated. Callers learn the outcome through a callback or a LiveData event, then
 * use createGuideDialog and markGuideShown.
 */
package com.bramenia.tutor.module.mycourse.productclick

import android.app.Dialog
import android.content.Context
import android.widget.RelativeLayout
import androidx.lifecycle.MutableLiveData
import com.vallenix.tutor.app.helper.DialogFactory
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.mycourse.MyCourseResources
import com.bramenia.tutor.module.tutorialreplay.repository.TutorialReplayRepositoryImpl
import com.bramenia.tutor.viewmodel.Event
import com.bramenia.tutor.viewmodel.toEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 辅导回放引导弹窗
 */
internal class TutorialReplayGuide {
    private val replayManager: TutorialReplayRepositoryImpl = TutorialReplayRepositoryImpl()

    fun requestShowGuide(showTutorialGuideEvent: MutableLiveData<Event<Unit>>) {
        // Assigning value needs the main thread. The fetch path calls back on Dispatchers.Main;
        // the immediate path runs on the caller's thread.
        showGuideIfNeeded { showTutorialGuideEvent.value = Unit.toEvent() }
    }

    fun showGuideIfNeeded(onShouldShowGuide: () -> Unit) {
        if (ServiceLocator.getGuideMediator().isGuideEnabled()) {
            if (replayManager.shouldShowReplayGuide()) {
                onShouldShowGuide()
            }

            // This check is independent of the one above. When the guide is already due and no
            // episode is stored, the callback may fire now and again after the fetch.
            if (!replayManager.hasStoredReplayEpisode()) {
                fetchReplayEntryAndShow(onShouldShowGuide)
            }
        }
    }

    private fun fetchReplayEntryAndShow(onShow: () -> Unit) {
        // GlobalScope is not tied to any lifecycle, so the request and its callback can outlive
        // the screen that asked.
        GlobalScope.launch(Dispatchers.Main) {
            // Only TutorApiException is swallowed. A null entry also leaves the flags unchanged
            // and shows nothing.
            try {
                replayManager.getTutorialReplayEntry()?.let {
                    replayManager.setHasReplayEpisode(it.showReplayEntry)
                    if (replayManager.shouldShowReplayGuide()) {
                        onShow()
                    }
                }
            } catch (ignore: TutorApiException) {
                // 请求失败时不展示引导
            }
        }
    }

    fun markGuideShown() {
        replayManager.setReplayGuideShowed(true)
    }

    fun createGuideDialog(context: Context): Dialog {
        return DialogFactory.createDialog(context).apply {
            setContentView(MyCourseResources.LayoutIds.tutor_view_tutorial_replay_user_guide)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // Besides back presses and outside touches, tapping the root view also dismisses the
            // dialog.
            findViewById<RelativeLayout>(MyCourseResources.ViewIds.rootView).setOnClickListener(DismissOnClickListener(this))
            StatusBarUtils.applyToWindow(window)
            EyeShieldHelper.setEyeShield(this)
        }
    }
}
