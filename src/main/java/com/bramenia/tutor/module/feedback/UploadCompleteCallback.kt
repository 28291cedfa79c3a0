/*
 * Acts as the final step after image upload. It submits the captured text together with the
 * collected image IDs through the fragment's doSubmit, using the same dialog.
 */
package com.bramenia.tutor.module.feedback

import android.app.Dialog

/**
 * 图片上传完成后的回调
 */
internal class UploadCompleteCallback(
    private val fragment: FeedbackFragment,
    private val dialog: Dialog,
    private val text: String
) : (List<String>) -> Unit {

    override fun invoke(imageIds: List<String>) {
        submitWithImages(imageIds)
    }

    /**
     * 使用上传后的图片 ID 提交反馈
     */
    fun submitWithImages(imageIds: List<String>) {
        fragment.doSubmit(dialog, text, imageIds)
    }
}
