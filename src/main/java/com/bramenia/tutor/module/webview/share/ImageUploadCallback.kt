/*
 * Handles the upload result for a compress-and-upload task by acting on the upload bean stored for
 * the task's helper.
 */
package com.bramenia.tutor.module.webview.share

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper
import com.bramenia.tutor.infra.api.retrofit.ApiError

/**
 * 图片上传回调
 */
class ImageUploadCallback internal constructor(private val task: UploadImageBeanHelper.CompressAndUploadTask) : ImageUploadHelper.UploadCallback {
    
    override fun onSuccess(imageMeta: ImageUploadHelper.ImageMeta?) {
        // A null result is handled like a failure: the stored bean is cleared and the page gets no
        // answer.
        if (imageMeta == null) {
            UploadImageBeanHelper.setUploadBean(task.helper, null)
            return
        }
    
        UploadImageBeanHelper.finishUpload(task.helper, UploadImageBeanHelper.getUploadBean(task.helper))
        // The bean is read again after finishUpload, and the whole imageMeta is sent as data.
        task.helper.browser?.let { UploadImageBeanHelper.getUploadBean(task.helper).trigger(it, null, imageMeta) }
    }
    
    override fun onFailure(error: ApiError) {
        UploadImageBeanHelper.setUploadBean(task.helper, null)
    }
}
