/*
 * A zero-argument function that reruns the permission-checked submit. It uses the dialog and text
 * captured at construction, so a retry reuses the original input instead of reading it again.
 */
package com.bramenia.tutor.module.feedback

import android.app.Dialog

/**
 * 重新提交反馈动作 - 经权限检查后提交
 */
internal class RetrySubmitAction(
    private val fragment: FeedbackFragment,
    private val dialog: android.app.Dialog,
    private val text: String
) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override operator fun invoke() {
        submitWithPermissionCheck()
    }

    /**
     * 带权限检查的提交操作
     */
    fun submitWithPermissionCheck() {
        FeedbackPermissions.doSubmitWithImageWithPermissionCheck(fragment, dialog, text)
    }
}
