/*
 * Gates two actions behind the WRITE_EXTERNAL_STORAGE runtime permission: picking an image and
 * submitting feedback with images. Each action runs at once if the permission is held; otherwise
 * the fragment requests it under that action's own request code. onRequestPermissionsResult must
 * then be given the result with the same target, and it uses the code to resume the right action.
 * Only the submit path keeps state between request and result, in pendingPermissionCallback.
 */
package com.bramenia.tutor.module.feedback

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import android.app.Dialog

object FeedbackPermissions {

    // 权限请求码
    private const val PICK_IMAGE_REQUEST_CODE = 1
    /**
     * The two codes must differ, because the result handler tells the flows apart only by code;
     * any other code matches no branch of the when and is ignored.
     */
    private const val PENDING_REQUEST_CODE = 0

    // 权限数组
    private val PICK_IMAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    // 存储待执行的权限回调
    private var pendingPermissionCallback: GrantableRequest? = null

    fun getStoragePermissions(): Array<String> = STORAGE_PERMISSIONS

    fun getPendingRequestCode(): Int = PENDING_REQUEST_CODE

    /**
     * 检查权限并打开图片选择器
     */
    fun pickImageWithPermissionCheck(target: FeedbackFragment) {
        if (PermissionUtils.hasSelfPermissions(target.activity, *PICK_IMAGE_PERMISSIONS)) {
            target.pickImage()
        } else {
            target.requestPermissions(PICK_IMAGE_PERMISSIONS, PICK_IMAGE_REQUEST_CODE)
        }
    }

    /**
     * 检查权限并提交反馈
     */
    fun doSubmitWithImageWithPermissionCheck(
        target: FeedbackFragment,
        dialog: Dialog,
        text: String
    ) {
        if (PermissionUtils.hasSelfPermissions(target.activity, *STORAGE_PERMISSIONS)) {
            target.doSubmitWithImage(dialog, text)
        } else {
            pendingPermissionCallback = WeakPermissionCallback(target, dialog, text)
            target.requestPermissions(STORAGE_PERMISSIONS, PENDING_REQUEST_CODE)
        }
    }

    /**
     * 处理权限请求结果
     */
    fun onRequestPermissionsResult(
        target: FeedbackFragment,
        requestCode: Int,
        grantResults: IntArray
    ) {
        when {
            // 选择图片的权限请求结果
            requestCode == PICK_IMAGE_REQUEST_CODE -> {
                // On a grant the picker opens. On a denial, a false rationale answer is treated as
                // never-ask-again; otherwise it is a plain denial.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    target.pickImage()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PICK_IMAGE_PERMISSIONS)) {
                    target.onExternalStoragePermissionNeverAskAgain()
                } else {
                    target.onExternalStoragePermissionDenied()
                }
            }
            // 存储权限请求结果
            requestCode == PENDING_REQUEST_CODE -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    pendingPermissionCallback?.grant()
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *STORAGE_PERMISSIONS)) {
                    target.onExternalStoragePermissionNeverAskAgain()
                } else {
                    target.onExternalStoragePermissionDenied()
                }
                // This is cleared on every outcome, so a denied submit is dropped and the user has
                // to submit again.
                pendingPermissionCallback = null
            }
        }
    }
}
