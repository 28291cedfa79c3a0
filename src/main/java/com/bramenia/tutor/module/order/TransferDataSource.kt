package com.bramenia.tutor.module.order

import com.bramenia.tutor.module.order.model.TransferLessonResult

/**
 * 课程转换接口
 */
internal interface TransferDataSource {
    /**
     * Keyed by order id only; callers must handle a null result.
     */
    suspend fun getTransferResult(orderId: Int): TransferLessonResult?
}
