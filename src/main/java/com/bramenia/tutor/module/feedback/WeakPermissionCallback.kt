/*
 * The permission callback that FeedbackPermissions keeps while storage permission is requested for
 * a submit. It holds the fragment through a WeakReference, so once the fragment has been
 * collected, proceed and grant do nothing.
 */
package com.bramenia.tutor.module.feedback

import android.app.Dialog
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

/**
 * 弱引用权限回调
 */
internal class WeakPermissionCallback(
    fragment: FeedbackFragment,
    private val dialog: Dialog,
    private val text: String
) : GrantableRequest {

    private val weakTarget: WeakReference<FeedbackFragment> = WeakReference(fragment)

    // 重新请求存储权限
    override fun proceed() {
        // Reuses the pending request code so the result reaches the submit branch of
        // onRequestPermissionsResult.
        weakTarget.get()?.requestPermissions(FeedbackPermissions.getStoragePermissions(), FeedbackPermissions.getPendingRequestCode())
    }

    // 权限已授予，执行带图片的提交
    override fun grant() {
        weakTarget.get()?.doSubmitWithImage(dialog, text)
    }

    override fun cancel() {
        // A declined request leaves the feedback unsent; nothing to undo.
    }
}
