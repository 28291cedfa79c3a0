/*
 * One-off message whose realData JSON becomes an Encouragement on the first read of encouragement,
 * and that result is kept.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.bramenia.android.common.helper.GsonHelper

/**
 * 答题过程中鼓励信息数据原始消息
 */
class EncouragementMessage : DisposableMessage() {
    val encouragement: Encouragement? by lazy {
        parseEncouragement()
    }

    private fun parseEncouragement(): Encouragement? {
        return GsonHelper.fromJson(realData, Encouragement::class.java)
    }
}
