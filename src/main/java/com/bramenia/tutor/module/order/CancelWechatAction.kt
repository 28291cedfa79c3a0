package com.bramenia.tutor.module.order

import android.content.DialogInterface
import com.bramenia.tutor.infra.frog.RouteBuilder

/**
 * 取消微信联系操作
 * 处理取消微信联系操作的单例类
 */
internal object CancelWechatAction : (DialogInterface) -> Unit {

    /**
     * 取消微信联系操作
     * 1. 记录取消操作的路由
     * 2. 关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    override fun invoke(it: DialogInterface) {
        cancelWechatDialog(it)
    }

    /**
     * 取消微信联系操作
     * 1. 记录取消操作的路由
     * 2. 关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    private fun cancelWechatDialog(it: DialogInterface) {
        // The cancel click is logged before the dialog closes; otherwise this matches
        // DismissAction.
        RouteBuilder.create().openUrl("/click/teacherWechat/cancel")
        it.dismiss()
    }
}
