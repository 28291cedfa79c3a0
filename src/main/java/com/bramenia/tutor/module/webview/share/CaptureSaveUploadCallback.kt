/*
 * Receives the upload result for a saved capture and answers the page through the task's action;
 * an upload error, or a success with an empty imageId, reports 603.
 */
package com.bramenia.tutor.module.webview.share

import android.text.TextUtils
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import java.io.File

/**
 * 上传回调
 */
class CaptureSaveUploadCallback internal constructor
    (
        private val task: CaptureAction.SaveAndUploadTask, 
        private val file: File) : ImageUploadHelper.UploadCallback {
    
    override fun onError(error: ApiError2) {
        task.action.reportError(603)
    }
    
    override fun onSuccess(response: ImageUploadHelper.ImageMeta?) {
        // A null response does nothing: no error is reported and finishCapture is not called.
        response?.run {
            if (TextUtils.isEmpty(imageId)) {
                task.action.reportError(603)
                return
            }
            
            task.action.browser?.let {
                // Sends both the local file path and a URL built from imageId with width 0.
                task.action.getCaptureBean().trigger(it, null, file.absolutePath, ImageUploadHelper.buildWidthImageUrl(imageId, 0))
            }

            // Runs even when the browser is gone, so the capture is finished either way.
            task.action.finishCapture()
        }
    }
}
