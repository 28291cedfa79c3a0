/*
 * Uploads image bytes to storage buckets and builds URLs for stored images, through a singleton
 * made by init from an OssDelegate. uploadData asks the backend API for an upload address and
 * sends the bytes there. uploadDataWithAliOss first fetches an upload token, retrying on HTTP 429,
 * and then uploads with classes from the com.alibaba.sdk.android.oss package. The delegate's
 * test-environment flag, read on every call, picks the test or online bucket, and isPublic picks
 * public or private. Both paths block on network calls, report most failures as an empty string
 * and log details through OssLogBuilder.
 */
package com.bramenia.android.oss

import android.content.Context
import android.graphics.Bitmap
import android.support.annotation.WorkerThread

import com.alibaba.sdk.android.oss.f
import com.alibaba.sdk.android.oss.model.n
import com.bramenia.android.oss.log.OssLogBuilder
import com.bramenia.android.oss.api.OSSApiImpl
import com.bramenia.android.oss.api.OssApi
import com.bramenia.android.oss.sts.StsCredentialProvider
import com.bramenia.android.oss.data.ImageUploadAuth
import com.bramenia.android.oss.data.OssImageToken

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale

import kotlin.math.pow

import kotlinx.coroutines.delay

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

/**
 * The constructor is private, so init is the only way to create an instance.
 */
class TutorOSS private constructor(private val delegate: OssDelegate): OssApi {

    private val api = OSSApiImpl(delegate.getApiClient())

    companion object {
        // lateinit, so reading instance before init has run throws
        // UninitializedPropertyAccessException.
        @JvmStatic
        lateinit var instance: TutorOSS
            private set

        @JvmStatic
        fun init(ossDelegate: OssDelegate) {
            // Each call replaces any earlier instance, together with its delegate and API client.
            instance = TutorOSS(ossDelegate)
        }
    }


    /**
     * 可以根据测试线上环境的区别，来决定上传到哪个环境。
     */
    private fun chooseBucketEndPoint(): BucketEndPoint {
        // Only buildResizedUrl calls this, so resized URLs always point at a public bucket.
        return if (delegate.isTestEnv()) BucketEndPoint.PUBLIC_TEST else BucketEndPoint.PUBLIC_ONLINE
    }

    /**
     * 上传图片：将bitmap以jpg格式上传到oss
     * 阻塞式，无自动重试功能，需要放在子线程中进行使用。
     * @param bitmap 图片
     * @param isPublic 是否设置为公有权限
     * @param format 图片的格式
     * @return [imageId] 图片在oss中的唯一标识
     */
    @WorkerThread
    fun uploadBitmap(bitmap: Bitmap, isPublic: Boolean = true, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 30 on Android's 0–100 scale; PNG is lossless and ignores it. Whatever the
        // compress result, the bytes written so far are still uploaded.
        if (!bitmap.compress(format, 30, byteArrayOutputStream)) {
            OssLogBuilder()
                .info("bitmapSize", "height: ${bitmap.height}, width: ${bitmap.width}")
                .info("dataFormat", format)
                .info("isPublic", isPublic)
                .msg("syncUploadBitmap/compressError")
        }
        return uploadData(byteArrayOutputStream.toByteArray(), isPublic)
    }

    /**
     * 上传ByteArray数据
     * 阻塞式，无自动重试功能，需要放在子线程中进行使用。
     * @param data 原始数据
     * @param isPublic 是否是公开的资源
     * @param dataFormat 数据格式
     * @return 返回上传到oss中文件的imageId
     */
    @WorkerThread
    fun uploadData(data: ByteArray, isPublic: Boolean = true, dataFormat: String = "jpg"): String {
        try {
            // execute() blocks the calling thread; isPublic decides which authorization endpoint
            // is asked.
            val response = if(isPublic) {
                api.getPublicImageUploadAuth(dataFormat).execute()
            }else {
                api.getPrivateImageUpdateAuth(dataFormat).execute()
            }
            // An empty string is the failure signal for the caller, used for a failed response, an
            // empty body or a failed resource upload.
            val uploadImageToken = if (response?.isSuccessful == true) {
                val imgUploadResp: ImageUploadAuth? = response.body()
                if (null == imgUploadResp) {// 获取上传的地址失败
                    OssLogBuilder()
                        .info("dataSize", data.size)
                        .info("isPublic", isPublic)
                        .info("dataFormat", dataFormat)
                        .info(response)
                        .msg("doSyncUploadData/getImageUploadAuthBodyEmpty")
                    ""
                } else if (uploadResource(imgUploadResp.url, imgUploadResp.contentType, data)) {
                    imgUploadResp.imageId
                } else {
                    ""
                }
            } else {
                OssLogBuilder()
                    .info("dataSize", data.size)
                    .info("isPublic", isPublic)
                    .info("dataFormat", dataFormat)
                    .info(response)
                    .msg("doSyncUploadData/getImageAuthFailed")
                ""
            }
            if (uploadImageToken.isNotEmpty()) {
                OssLogBuilder()
                    .info("dataSize", data.size)
                    .info("isPublic", isPublic)
                    .info("dataFormat", dataFormat)
                    .debug("syncUploadData/success")
            }
            // Success is logged only for a non-empty token; every empty result was already logged
            // on its own branch.
            return uploadImageToken
        } catch (ex: IOException) {
            OssLogBuilder()
                .info("dataSize", data.size)
                .info("isPublic", isPublic)
                .info("dataFormat", dataFormat)
                .error(ex)
                .msg("syncUploadData/IOException")
            // Network errors reach the caller as exceptions, while server-side refusals come back
            // as an empty string.
            throw ex
        }
    }

    /**
     * 同上面的函数区别在于，直接通过阿里 OSS SDK 上传到OSS
     */
    @WorkerThread
    suspend fun uploadDataWithAliOss(
        data: ByteArray,
        isPublic: Boolean,
        context: Context,
        format: String
    ): String {
        val resultFileName = putDataToOss(data, context, isPublic, format)
        // Appends the extension, so key "k1" with format "png" returns "k1.png", matching the
        // object name that putDataToOss wrote.
        return if (resultFileName.isNotEmpty()) {
            OssLogBuilder()
                .info("dataSize", data.size)
                .info("isPublic", isPublic)
                .debug("syncUploadDataWithAliOss/success")
            "$resultFileName.$format"
        } else ""
    }

    /**
     * 1. 子线程才可以调用
     * 2. 获取上传凭证时如返回 429 会重试，最多三次，每次间隔时间为2的n次方秒（n为重试次数减一，范围在 [0, 2]）以及 0-1 秒的随机时间
     * 3. 如果失败，返回空值
     */
    private suspend fun putDataToOss(data: ByteArray, context: Context, isPublic: Boolean, format:String): String {
        // A missing token ends the upload with "" before any client is built.
        val uploadToken = fetchUploadToken(isPublic) ?: return ""

        // The temporary credentials come from the token's sts field.
        val stsCredentialProvider = StsCredentialProvider(uploadToken.sts)
        val conf = com.alibaba.sdk.android.oss.a_2()
        conf.c = 15000 // 连接超时，默认15秒
        conf.b = 15000 // socket超时，默认15秒
        conf.a = 5 // 最大并发请求数，默认5个
        conf.e = 1

        // A new client is built on every upload, with the same endpoint host as every
        // BucketEndPoint entry.
        val oss = com.alibaba.sdk.android.oss.d(context, "oss-cn-beijing.aliyuncs.com", stsCredentialProvider, conf)
        try {
            // The object name is objectKey + "." + format; the bucket follows the same isPublic
            // and test-flag rules as fetchUploadToken.
            val put = n(getBucketName2(isPublic), "${uploadToken.objectKey}.$format", data)
            val putResult = oss.a(put)
            // Returns the bare key without extension; uploadDataWithAliOss adds the extension.
            return if (putResult.a == 200) uploadToken.objectKey else ""
        } catch (e1: com.alibaba.sdk.android.oss.b_2) {
            OssLogBuilder()
                .error(e1)
                .info("dataSize", data.size)
                .info("isPublic", isPublic)
                .msg("uploadDataWithAliOss/Exception")
        } catch (e2: f) {
            OssLogBuilder()
                .error(e2)
                .info("dataSize", data.size)
                .info("isPublic", isPublic)
                .msg("uploadDataWithAliOss/Exception")
        }
        return ""
    }

    /**
     * 将数据上传到对应上传授权地址
     * @param url 上传资源的地址
     * @param contentType 上传资源的Content-Type
     * @param data 上传的资源
     */
    private fun uploadResource(url: String, contentType: String, data: ByteArray): Boolean {
        try {
            // The content type comes from the auth response, so the body is labeled as the server
            // expects.
            val requestBody: RequestBody = RequestBody.create(MediaType.b(contentType), data)
            val response = api.uploadResource(url, requestBody).execute()
            if (response?.isSuccessful == true) {
                return true
            }
            OssLogBuilder()
                .info(response)
                .info("auth", contentType)
                .info("dataSize", data.size)
                .msg("doUploadResource/uploadResourceFailed")
        } catch (ex: IOException) {
            OssLogBuilder()
                .error(ex)
                .info("requestUrl", url)
                .info("auth", contentType)
                .info("dataSize", data.size)
                .msg("doUploadResource/IOException")
            // Rethrown into uploadData's catch, which logs the same failure again and rethrows it.
            throw ex
        }
        // Reached only when the response was not successful.
        return false
    }

    /**
     * 构建resize后的图片地址
     *
     * 目前仅支持公有bucket
     * @param imageId 图片ID
     * @param width 宽度
     * @param height 高度
     */
    fun buildResizedUrl(imageId: String, width: Int, height:Int): String {
        val endPoints = chooseBucketEndPoint()
        // Only both sizes <= 0 skips resizing; width 200, height 0 still yields
        // "image/resize,w_200,h_0".
        val imageParams = if(width <= 0 && height <= 0) "" else String.format(Locale.US, "image/resize,w_%d,h_%d", width, height)
        val imageUrl = if(imageParams.isBlank()) "" else "?x-oss-process=$imageParams"
        return String.format(
            Locale.getDefault(), "https://%s.%s/%s%s",
            endPoints.bucketName,
            endPoints.endPoint,
            imageId, imageUrl
        )
    }

    /**
     * 获取上传凭证，返回 429 时按指数退避重试，最多重试三次
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun fetchUploadToken(isPublic: Boolean): OssImageToken? {
        // The token is requested for the bucket the SDK upload will write to.
        val bucket = getBucketName2(isPublic)
        var response : Response<OssImageToken>?= null
        var retryCount = 0
        try {
            // The first request has no delay; retries wait 2^(retryCount-1) seconds plus 0–1000
            // ms, that is about 1 s, 2 s, then 4 s.
            do {
                if (retryCount != 0) {
                    val baseTime = 2f.pow(retryCount - 1)
                    val wastTime = baseTime.toLong() * 1000 + (0..1000).random()
                    delay(wastTime)
                }
                response = api.uploadToken(bucket).execute()
                retryCount++
            } while (response?.code() == 429 && retryCount <= 3)
            response?.let {
                if (it.isSuccessful) {
                    // This return exits fetchUploadToken, not just the let block.
                    it.body()?.let { return it }
                }
            }
        } catch (e: IOException) {
            // Unlike uploadData, an IOException here is swallowed and turns into a null token.
            OssLogBuilder()
                .error(e)
                .info("bucket", bucket)
                .msg("uploadToken/IOException")
            return null
        }
        // Reached for an unsuccessful response, an empty body or 429 after the last retry;
        // response is never null here.
        OssLogBuilder()
            .info(response)
            .info("bucket", bucket)
            .msg("uploadToken/uploadTokenNullResponse")
        return null
    }

    private fun getBucketName2(isPublic: Boolean): String {
        val isTest = delegate.isTestEnv()
        // Test plus public gives img-pub-test, online plus private gives img-pri, test plus
        // private gives img-pri-test, and online plus public gives img-pub.
        return when {
            isPublic && isTest -> BucketEndPoint.PUBLIC_TEST.bucketName
            !isPublic && !isTest -> BucketEndPoint.PRIVATE_ONLINE.bucketName
            !isPublic -> BucketEndPoint.PRIVATE_TEST.bucketName
            else -> BucketEndPoint.PUBLIC_ONLINE.bucketName
        }
    }

    /**
     * Passes the call to the API client unchanged; the caller chooses to execute or enqueue it.
     */
    override fun fetchResource(url: String): Call<ResponseBody> {
        return api.fetchResource(url)
    }

    /**
     * All four entries share one endpoint host and differ only in bucket name.
     */
    enum class BucketEndPoint(val bucketName: String, val endPoint: String) {

        PUBLIC_TEST("img-pub-test", "oss-cn-beijing.aliyuncs.com"),
        PUBLIC_ONLINE("img-pub", "oss-cn-beijing.aliyuncs.com"),

        PRIVATE_TEST("img-pri-test", "oss-cn-beijing.aliyuncs.com"),
        PRIVATE_ONLINE("img-pri", "oss-cn-beijing.aliyuncs.com")
    }

}
