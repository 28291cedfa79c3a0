/*
 * Extra payload for a correct-count rank item: the number of correct questions and a nickname.
 */
package com.vallenix.tutor.live.data.quiz

import com.vallenix.tutor.common.model.BaseData

class CorrectCountRankItemExtra : BaseData() {
    // 正确题目的数量
    var correctCount: Int = 0
        private set
    // 昵称
    var nickname: String? = ""
}
