/*
 * Uploads bitmaps to the image buckets and builds read URLs for stored images. Both paths read the
 * test flag from OssUploader.requireInstance().delegate, so the uploader must be set up before
 * either is called. uploadBitmap compresses the image, picks a suffix and sends the bytes to a
 * bucket chosen by getBucketName2. getResizedUrl uses selectEndPoint and adds an optional resize
 * parameter.
 */
package com.bramenia.android.oss

import android.graphics.Bitmap
import com.bramenia.android.oss.logging.OssLoggerImpl
import com.bramenia.tutor.infra.api.base.ApiUrls
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object TutorImageOSS {
    @JvmStatic
    @JvmOverloads
    @Throws(OSSFailedException::class)
    fun uploadBitmap(bitmap: Bitmap,
                     format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
                     isPublic: Boolean = true): String {
        // Quality is fixed at 30; PNG is lossless and ignores it.
        val data = compressBitmap(bitmap, format, 30)
        val extension = when {
            format == Bitmap.CompressFormat.PNG -> ".png"
            // Matches every WEBP constant, such as WEBP_LOSSY and WEBP_LOSSLESS, by its name
            // prefix.
            format.name.startsWith("WEBP") -> ".webp"
            else -> ".jpg"
        }
        return OssUploader.requireInstance().uploadBytes(data, getBucketName2(isPublic), suffix = extension)
    }

    @JvmStatic
    @JvmOverloads
    fun getResizedUrl(
            imageId: String,
            width: Int = 0,
            height: Int = 0
    ): String {
        val endPoint = selectEndPoint()
        // Resizing is skipped only when both sizes are zero or less. If only one size is positive,
        // the other is still written: width 200 and height 0 give image/resize,w_200,h_0.
        val resize: String = if (width <= 0 && height <= 0) {
            ""
        } else {
            String.format(
                Locale.US,
                "image/resize,w_%d,h_%d",
                width,
                height
            )
        }
        val contact = if (resize.isBlank()) "" else "?x-oss-process=$resize"
        // With the host override (ApiUrls.getHostOverride: tests and runs without the real servers), images
        // are read from that host, the bucket as the path's first segment (as the OSS client addresses a
        // bucket on a host given by IP).
        ApiUrls.getHostOverride()?.also { return "$it/${endPoint.bucketName}/$imageId$contact" }
        return String.format(
                Locale.getDefault(),
                "https://%s.%s/%s%s",
                endPoint.bucketName,
                endPoint.endPoint,
                imageId,
                contact
        )
    }

    private enum class BucketEndPoint(val bucketName: String, val endPoint: String) {
        PUBLIC_TEST("img-pub-test", "oss-cn-beijing.aliyuncs.com"),
        PUBLIC_ONLINE("img-pub", "oss-cn-beijing.aliyuncs.com"),
        PRIVATE_TEST("img-pri-test", "oss-cn-beijing.aliyuncs.com"),
        PRIVATE_ONLINE("img-pri", "oss-cn-beijing.aliyuncs.com"),
    }

    /**
     * Only the public buckets are chosen here, test or online according to the flag.
     */
    private fun selectEndPoint(): BucketEndPoint {
        return if (OssUploader.requireInstance().delegate.isTestEnv) {
            BucketEndPoint.PUBLIC_TEST
        } else {
            BucketEndPoint.PUBLIC_ONLINE
        }
    }

    fun getBucketName2(isPublic: Boolean): String {
        val isTestEnv = OssUploader.requireInstance().delegate.isTestEnv
        // Order matters: private online is checked before the plain !isPublic branch, so that
        // branch only catches private test.
        return when {
            isPublic && isTestEnv -> BucketEndPoint.PUBLIC_TEST.bucketName
            !isPublic && !isTestEnv -> BucketEndPoint.PRIVATE_ONLINE.bucketName
            !isPublic -> BucketEndPoint.PRIVATE_TEST.bucketName
            else -> BucketEndPoint.PUBLIC_ONLINE.bucketName
        }
    }

    private fun compressBitmap(bitmap: Bitmap,
                               format: Bitmap.CompressFormat,
                               quality: Int): ByteArray {
        val stream = ByteArrayOutputStream()
        // A failed compression is only logged; the bytes written so far, possibly none, are still
        // returned and uploaded.
        if (!bitmap.compress(format, quality, stream)) {
            OssLoggerImpl()
                    .put("bitmapSize", "height: ${bitmap.height}, width: ${bitmap.width}")
                    .put("dataFormat", format)
                    .put("quality", quality)
                    .log("syncUploadBitmap/compressError")
        }
        return stream.toByteArray()
    }
}
