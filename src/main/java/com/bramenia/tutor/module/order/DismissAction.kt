package com.bramenia.tutor.module.order

import android.content.DialogInterface

/**
 * 对话框关闭操作
 * 处理对话框关闭事件的单例类
 */
internal object DismissAction : (DialogInterface) -> Unit {

    /**
     * 关闭对话框
     * 调用对话框的dismiss方法关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    override fun invoke(it: DialogInterface) {
        dismissDialog(it)
    }

    /**
     * 关闭对话框
     * 调用对话框的dismiss方法关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    private fun dismissDialog(it: DialogInterface) {
        // Only dismisses; no click is logged, unlike the WeChat cancel and open actions.
        it.dismiss()
    }
}
