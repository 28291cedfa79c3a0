/*
 * Forwards reward events to the fragment's reward presenter, passing the action, a new mutable map
 * copied from the params, and the callback, so the presenter never gets the original params map.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

import androidx.lifecycle.Observer
import com.bramenia.tutor.module.lessonhome.knowledgereview.model.RewardInfo
import com.bramenia.tutor.viewmodel.Event

internal class KnowledgeReviewPayloadObserver(private val fragment: KnowledgeReviewVideoFragment) : Observer<Event<RewardInfo>> {

    override fun onChanged(event: Event<RewardInfo>?) {
        // A null event, or one whose getContentIfNotHandled gives null, reaches no presenter call.
        event?.getContentIfNotHandled()?.let { info ->
            fragment.rewardPresenter.showReward(info.action, info.params.toMutableMap(), info.callback)
        }
    }
}
