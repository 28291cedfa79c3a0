/*
 * Turns each status event whose content is still unhandled into one fragment call: submit loading,
 * submit failure, loading dismissal or finish.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event

// observer
internal class KnowledgeReviewStatusObserver(private val fragment: KnowledgeReviewVideoFragment) : Observer<Event<KnowledgeReviewStatus>> {
    override fun onChanged(event: Event<KnowledgeReviewStatus>?) {
        // Returns early when the event is null or getContentIfNotHandled yields null.
        val state = event?.getContentIfNotHandled() ?: return
        // PUSH_REWARD_RESULT shows the submit loading dialog, not the result itself.
        when (state) {
            KnowledgeReviewStatus.FINISH -> fragment.dismissThenFinish()
            KnowledgeReviewStatus.PUSH_REWARD_RESULT -> fragment.showSubmitLoading()
            KnowledgeReviewStatus.PUSH_REWARD_RESULT_FAILED -> fragment.showSubmitFailed()
            KnowledgeReviewStatus.DISMISS_SUBMIT_LOADING -> fragment.safeDismissSubmitDialog()
        }
    }
}
