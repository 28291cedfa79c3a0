/*
 * Wraps an array of reward tips and overrides equality so that instances compare by their
 * elements.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.model

import com.vallenix.tutor.common.model.BaseData

data class StudentKnowledgeReviewReward(
        val rewards: Array<RewardTip>
) : BaseData() {

    // Compares the array contents instead of the array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never counts as equal.
        if (javaClass != other?.javaClass) return false

        other as StudentKnowledgeReviewReward

        return rewards.contentEquals(other.rewards)
    }

    override fun hashCode(): Int {
        // Kept in step with equals, so equal arrays give equal hashes in maps and sets.
        return rewards.contentHashCode()
    }
}
