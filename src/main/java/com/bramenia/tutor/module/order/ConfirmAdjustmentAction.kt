package com.bramenia.tutor.module.order

import android.content.DialogInterface
import com.bramenia.tutor.module.order.model.LessonAdjustment

/**
 * 调课申请确认操作
 * 处理调课申请确认操作的类
 *
 * @param fragment 订单详情Fragment实例，用于执行调课操作
 * @param adjustment 调课申请数据，包含调课的详细信息
 */
internal class ConfirmAdjustmentAction(
    private val fragment: OrderDetailFragment,
    private val adjustment: LessonAdjustment
) : (DialogInterface) -> Unit {

    /**
     * 调课申请确认操作
     * 1. 提交调课申请
     * 2. 关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    override fun invoke(it: DialogInterface) {
        confirmAdjustment(it)
    }

    /**
     * 调课申请确认操作
     * 1. 提交调课申请
     * 2. 关闭对话框
     * 
     * @param it 要关闭的对话框实例
     */
    private fun confirmAdjustment(it: DialogInterface) {
        // Submission is only requested here; the dialog closes right after without waiting for a
        // result.
        fragment.viewModel.submitLessonAdjustment(adjustment)
        it.dismiss()
    }
}
