/*
 * Handles one step of a sequential image upload. On success it records the returned ID, if there
 * is one, in the shared list. It then asks the fragment to upload the image at index + 1, passing
 * on the same list and callbacks; it never calls onComplete itself.
 */
package com.bramenia.tutor.module.feedback

import android.app.Dialog
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper
import com.bramenia.tutor.infra.api.retrofit.ApiError2

/**
 * 图片上传回调
 */
class ImageUploadCallback internal constructor(
    private val fragment: FeedbackFragment,
    private val uploadedImageIds: MutableList<String>,
    private val dialog: Dialog,
    private val index: Int,
    private val onComplete: (List<String>) -> Unit,
    private val onFailure: (() -> Unit)?
) : ImageUploadHelper.UploadCallback {

    override fun onSuccess(imgMeta: ImageUploadHelper.ImageMeta?) {
        // 记录上传成功的图片 ID
        imgMeta?.imageId?.let { uploadedImageIds.add(it) }
        // 继续上传下一张图片
        fragment.callUploadImageAt(dialog, index + 1, uploadedImageIds, onComplete, onFailure)
    }

    /**
     * An error ends the chain here because callUploadImageAt is not called. IDs already collected
     * stay in the list, and a null onFailure leaves the failure unreported.
     */
    override fun onError(error: ApiError2) {
        // 上传失败，调用失败回调
        onFailure?.invoke()
    }
}
