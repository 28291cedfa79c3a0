/*
 * Rank item whose nickname and correct count come from its extra JSON, which is parsed into a
 * CorrectCountRankItemExtra and cached, with empty and zero defaults.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class CorrectCountRankItem(item: LiveRankItem? = null) : LiveRankItem(item) {

    val nickname: String?
        get() = extraObj?.nickname ?: ""

    val correctCount: Int
        get() = extraObj?.correctCount ?: 0

    /**
     * Parsed on first read; while the stored result is null, each later read parses extra again.
     */
    var extraObj: CorrectCountRankItemExtra? = null
        private set
        get() {
            if (field == null) {
                field = extra?.let { GsonHelper.fromJson(it, CorrectCountRankItemExtra::class.java) }
            }
            return field
        }
}
