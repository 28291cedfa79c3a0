/*
 * Declares the transfer data operations. These are suspending calls that transfer a lesson, find a
 * lesson, fetch a gift spread and run a transfer check, plus two callback-based fetches for
 * transfer info and for the transfer result. Every suspending call returns a nullable result, so
 * callers must handle null.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.model.common.lesson.Lesson
import com.bramenia.tutor.module.order.model.GiftSpread
import com.bramenia.tutor.module.order.model.TransferInfo
import com.bramenia.tutor.module.order.model.TransferLessonResponse

interface TransferRepository {
    suspend fun transferLesson(
            lessonId: Int, createOrderId: Int,
            orderId: Int, currentRatio: Int
    ): TransferLessonResponse?

    suspend fun findLesson(
            lessonId: Int,
            createOrderId: Int,
            orderId: Int,
            source: String
    ): Lesson?

    suspend fun getGiftSpread(lessonId: Int, createOrderId: Int): GiftSpread?

    fun fetchTransferInfo(
            lessonId: Int, createOrderId: Int, orderId: Int,
            callback: ValueCallback2<TransferInfo>
    )

    /**
     * Delivers its ApiResponse through the listener rather than returning it; extra may be null.
     */
    fun fetchTransferResult(
            oneId: Int, otherId: Int, thirdId: Int, extra: String?,
            source: Int, listener: ApiClient.ResultListener<ApiResponse>
    )

    /**
     * Returns a nullable Boolean, so a caller must handle null as a third outcome.
     */
    suspend fun checkTransfer(lessonId: Int, createOrderId: Int): Boolean?
}
