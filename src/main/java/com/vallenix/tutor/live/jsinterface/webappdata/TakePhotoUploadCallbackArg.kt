/*
 * Immutable result of a photo upload sent back to the web page: success flag, file path, resource
 * id, error reason and action.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto

/**

 * 拍照问答回调, 回传到前端的结构
 */
data class TakePhotoUploadCallbackArg(
        val isSuccess: Boolean,
        val filePath: String?,
        val resourceId: String?,
        val errorReason: String?,
        val action: WebUtilProto.WTakePhotoUpload.TakePhotoUploadAction?) {
    /**
     * Log text is prefixed WebTakePhotoUploadCallbackArg, not the class name.
     */
    override fun toString(): String {
        return "WebTakePhotoUploadCallbackArg(isSuccess=$isSuccess, filePath=$filePath, resourceId=$resourceId, errorReason=$errorReason, action=$action)"
    }
}
