/*
 * Declares a single read view over one page's state, identified by page id. Callers can take each
 * optional piece, such as quiz, widget or stroke data, without knowing the concrete message behind
 * it. toProto turns the whole view back into a protobuf message.
 */
package com.vallenix.tutor.live.engine.common.userdata.unified

import com.vallenix.tutor.live.engine.common.userdata.AppBoxState
import com.vallenix.tutor.live.engine.common.userdata.LassoState
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState
import com.google.protobuf.MessageLite

interface UnifiedPageState {
    fun getPageId(): Int

    /**
     * Single-valued parts are nullable and mean that the page has no such state.
     */
    fun getSingleQuestionQuizState(): SingleQuestionQuizState?

    fun getAppBoxState(): AppBoxState?

    fun getLassoState(): LassoState?

    fun getSpeakingState(): SpeakingState?

    fun getLiveQuizState(): LiveQuizState?

    fun getWidgetStateList(): List<WidgetState<*>>

    /**
     * The main stroke set is nullable, while the extra stroke sets come as a non-null list.
     * Callers check the first for null and the second for emptiness.
     */
    fun getStrokeInfo(): StrokeInfo?

    fun getExtraStrokeInfo(): List<StrokeInfo>

    fun getDegradeInfo(): PageStateDegradeInfo?

    fun toProto(): MessageLite
}
