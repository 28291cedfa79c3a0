/*
 * Statuses that the status observer maps onto fragment dialog and finish calls.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

enum class KnowledgeReviewStatus {
    PUSH_REWARD_RESULT,
    PUSH_REWARD_RESULT_FAILED,
    DISMISS_SUBMIT_LOADING,
    FINISH
}
