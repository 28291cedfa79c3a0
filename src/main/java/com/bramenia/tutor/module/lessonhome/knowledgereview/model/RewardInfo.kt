/*
 * Holds a reward action, its string parameters and an optional callback.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview.model

data class RewardInfo(
        val action: String,
        val params: Map<String, String>,
        val callback: (() -> Unit)?
)
