/*
 * A Runnable that closes the fragment's status dialog and, only when finishAfter is true, then
 * finishes the page with its animation.
 */
package com.bramenia.tutor.module.feedback

/**
 * 更新任务 - 关闭状态对话框，并按需关闭页面
 */
internal class DeferredUpdateRunnable(
    private val fragment: FeedbackFragment,
    private val finishAfter: Boolean
) : Runnable {

    override fun run() {
        fragment.dismissStatusDialog()
        if (finishAfter) {
            fragment.finishWithAnimation()
        }
    }
}
