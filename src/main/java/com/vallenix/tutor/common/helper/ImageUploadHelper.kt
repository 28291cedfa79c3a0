/*
 * Uploads a local image file as a multipart form part to one of four server paths and builds URLs
 * for fetching stored images. Each public upload method only picks a URL and hands off to
 * uploadFile, which resolves the file's content type, wraps the file, and enqueues an asynchronous
 * request through FileUploadApi. The server's reply is parsed as ImageMeta and passed to the
 * optional ImageUploadCallback, or the error is logged and passed on. The URL builders are pure
 * string assembly from the configured host or base URL.
 */
package com.vallenix.tutor.common.helper

import android.net.Uri
import com.vallenix.tutor.api.base.ApiHost
import com.vallenix.tutor.api.retrofit.FileUploadApi
import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.support.network.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError
import com.bramenia.android.common.util.ApplicationHelper
import com.zensazo.android.common.app.log.LogUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

object ImageUploadHelper {

    @JvmStatic
    fun uploadShareImage(imagePath: String, callback: ImageUploadCallback?) {
        val url = ApiHost.getBaseUrl() + "/android/tutor/user-images/share"
        uploadFile(imagePath, url, callback)
    }

    @JvmStatic
    fun uploadUserImage(imagePath: String, callback: ImageUploadCallback?) {
        val url = ApiHost.getBaseUrl() + "/android/tutor/user-images/"
        uploadFile(imagePath, url, callback)
    }

    @JvmStatic
    fun uploadApeImage(imagePath: String, callback: ImageUploadCallback?) {
        val url = ApiHost.getBaseUrl() + "/android/ape/images/"
        uploadFile(imagePath, url, callback)
    }
    @JvmStatic
    fun uploadTutorImage(imagePath: String, callback: ImageUploadCallback?) {
        val url = ApiHost.getBaseUrl() + "/android/tutor/images"
        uploadFile(imagePath, url, callback)
    }

    /**
     * The callback may be null, in which case the upload still runs but its result is dropped.
     */
    private fun uploadFile(imagePath: String, url: String, callback: ImageUploadCallback?) {
        LogUtil.info(ImageUploadHelper::class.java)
        val file = File(imagePath)

        val fileUri = Uri.fromFile(file)
        // The resolver can return null for a file URI whose type it cannot determine, which the
        // fallback below covers.
        val type = ApplicationHelper.getApplication().contentResolver.getType(fileUri)

        // Fall back to a generic image type when the content type cannot be resolved
        val mediaType = MediaType.parse(type ?: "image/*")
        val requestFile = RequestBody.create(mediaType, file)
        // The server receives the file under the form field "image", with the file's own name as
        // the filename.
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        val uploadApi = FileUploadApi()
        val apiCallback = object : ApiCallback<ImageMeta>() {
            override fun onSuccess(imageMeta: ImageMeta) {
                callback?.onSuccess(imageMeta)
            }

            override fun onError(error: ApiError) {
                // Errors are logged here before being forwarded, so callers need not log them
                // again.
                LogUtil.error(ImageUploadHelper::class.java, error.message, error.throwable)
                callback?.onFailure(error)
            }
        }

        uploadApi.enqueue(uploadApi.service.uploadImage(url, body), apiCallback)
    }

    open class Image : BaseData() {
        var imageId: String? = null
        var height: Int = 0
        var width: Int = 0
        var size: Long = 0
        @JvmField
        var localPath: String? = null
    }

    /**
     * Extends Image, so an upload result carries the id, dimensions and size plus these extra
     * fields.
     */
    open class ImageMeta : Image() {
        @JvmField
        var shareInfo: ShareInfo? = null
        @JvmField
        var createdTime: Long = 0
        @JvmField
        var format: String? = null
    }

    open class ShareInfo : BaseData() {
        @JvmField
        var imageId: String? = null
    }

    /**
     * onSuccess accepts a nullable ImageMeta, so implementations should handle null.
     */
    interface ImageUploadCallback {
        fun onSuccess(imageMeta: ImageMeta?)
        fun onFailure(error: ApiError)
    }

    @JvmStatic
    fun getShareImageUrl(key: String?): String {
        return String.format("%s/%s", ApiHost.getBaseUrl() + "/android/tutor/user-images/share", key)
    }

    @JvmStatic
    fun getUserImageUrl(key: String?): String {
        return String.format("%s/%s", ApiHost.getBaseUrl() + "/android/tutor/user-images", key)
    }

    @JvmStatic
    fun getImageUrl(imageId: String?, width: Int, height: Int): String {
        // Unlike the other builders, this one starts from getHost rather than getBaseUrl.
        val sb = StringBuilder(ApiHost.getHost())
        sb.append("/android/tutor/images/")
        sb.append(imageId)
        // The query is added only for positive sizes: width 200 and height 100 gives
        // "?width=200&height=100", width 200 alone gives "?width=200&", and 0, 0 gives no query.
        if (width > 0 || height > 0) {
            sb.append("?")
        }
        if (width > 0) {
            sb.append("width=")
            sb.append(width)
            sb.append("&")
        }
        if (height > 0) {
            sb.append("height=")
            sb.append(height)
        }
        return sb.toString()
    }

    @JvmStatic
    fun getDefaultImageUrl(imageId: String?): String {
        return getImageUrl(imageId, 0, 0)
    }

    @JvmStatic
    fun getThumbnailUrl(key: String?): String {
        // Thumbnails always request a fixed 1024 by 1024 size.
        return String.format("%s/%s?width=%d&height=%d", ApiHost.getBaseUrl() + "/android/tutor/user-images", key, 1024, 1024)
    }
}
