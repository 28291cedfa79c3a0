/*
 * A suspending lookup of an order's transfer result, which may be null.
 */
package com.bramenia.tutor.module.order

import com.bramenia.tutor.module.order.model.TransferLessonResult

/**
 * 课程转换接口
 */
interface TransferDataSource {
    suspend fun getTransferResult(orderId: Int): TransferLessonResult?
}
