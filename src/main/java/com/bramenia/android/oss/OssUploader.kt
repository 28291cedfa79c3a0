/*
 * Uploads byte arrays and files to Alibaba Cloud OSS using short-lived STS credentials fetched
 * from a token service. Each public upload creates a trace id and reports a status to the
 * configured callback. It then gets a token, retrying when the server throttles, builds a new OSS
 * client from that token's credentials and puts the object. Finally it reports success or failure
 * to the same callback. The blocking path runs on the caller's thread, while the suspend paths
 * turn the SDK's async callbacks into coroutine resumptions. initialize must run before instance
 * or requireInstance is read.
 */
package com.bramenia.android.oss

import android.annotation.SuppressLint
import android.content.Context
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.bramenia.android.oss.api.OSSApiImpl
import com.bramenia.android.oss.api.ResourceApi
import com.bramenia.android.oss.api.TokenApi
import com.bramenia.android.oss.credential.StsCredentialProvider
import com.bramenia.android.oss.data.OssToken
import com.bramenia.android.oss.data.StsKeySecret
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.pow
import kotlin.random.Random

@Suppress("DeferredResultUnused")
@SuppressLint("StaticFieldLeak")
class OssUploader private constructor(private val context: Context, val delegate: OssConfig) :
    ResourceApi {

    /**
     * Holds the single shared uploader; the class keeps a Context while its instance sits in this
     * static field, which is what the StaticFieldLeak suppression covers.
     */
    companion object {

        @JvmStatic
        lateinit var instance: OssUploader
            private set

        /**
         * The instance that initialize made; throws UninitializedPropertyAccessException before.
         */
        @JvmStatic
        fun requireInstance(): OssUploader = instance

        /**
         * Each call replaces the shared instance with a new uploader and turns on the OSS SDK's
         * logging.
         */
        @JvmStatic
        fun initialize(context: Context, ossDelegate: OssConfig) {
            instance = OssUploader(context, ossDelegate)
            com.alibaba.sdk.android.oss.common.OSSLog.enableLog()
        }
    }

    /**
     * Serves only downloadResource; uploads go through tokenApi and a per-upload OSS client
     * instead.
     */
    private val ossApi = OSSApiImpl(delegate.retrofit)

    /**
     * Copied from the config once at construction, so later changes to delegate.listener are not
     * seen here.
     */
    private var listener: UploadCallback? = delegate.listener

    private val tokenApi: TokenApi by lazy { TokenApi(delegate.retrofit) }

    @Deprecated("You should download resource with retrofit client directly.")
    override fun downloadResource(url: String): Call<ResponseBody> {
        return ossApi.downloadResource(url)
    }

    /**
     * upload sync
     */
    @JvmOverloads
    @Throws(OSSFailedException::class)
    fun uploadBytes(
        data: ByteArray,
        bucket: String,
        folder: String? = null,
        objectKey: String? = null,
        suffix: String? = null,
        status: String? = null,
        progressListener: ProgressListener? = null,
    ): String {
        // The length is reported to the callback on success and on upload failure, but not on
        // token failure.
        val length = data.size.toLong()
        val traceId = UUID.randomUUID().toString()
        listener?.onStatus(traceId, status)
        try {
            // Blocks the calling thread for the network call and any back-off sleeps, so this must
            // not run on the main thread.
            val tokenRes = fetchToken(bucket, folder, 3)
            val result = uploadBytesWithToken(data, bucket, tokenRes, objectKey, suffix, progressListener)
            listener?.onSuccess(traceId, length, result, tokenRes.sts.uploadHost)
            return result
        } catch (e: OSSFetchTokenFailedException) {
            // Only the two OSS exception types notify the callback; any other exception escapes
            // without onError.
            listener?.onError(traceId, e)
            throw e
        } catch (e: OSSUploadFailedException) {
            listener?.onError(traceId, e, length)
            throw e
        }
    }

    /**
     * fetch token for sync upload
     */
    @Throws(OSSFetchTokenFailedException::class)
    private fun fetchToken(
        bucket: String,
        folder: String?,
        retryTime: Int,
    ): OssToken {
        // Stays null only if retryTime is zero or less, which then ends in the "Fetch token
        // failed." exception below.
        var response: Response<OssToken>? = null
        for (i in 0 until retryTime) {
            response = try {
                tokenApi.requestUploadToken(bucket, folder).execute()
            } catch (e: IOException) {
                throw OSSFetchTokenFailedException(cause = e)
            }
            // Only HTTP 429 is retried; any other code, success or failure, ends the loop and is
            // judged below.
            if (response?.code() != 429) {
                break
            }
            // 指数退避时间，取 1000ms 以内的一个随机值
            val backOff = 2f.pow(i - 1).toLong() * 1000 + Random.nextInt(1000)
            Thread.sleep(backOff)
        }
        // A final 429, any other non-2xx code or an empty body all become the same token failure.
        if (response == null || !response.isSuccessful || response.body() == null) {
            throw OSSFetchTokenFailedException(message = "Fetch token failed.")
        }
        return response.body()!!
    }

    /**
     * upload bytes with token for sync upload
     */
    @Throws(OSSUploadFailedException::class)
    private fun uploadBytesWithToken(
        bs: ByteArray,
        bucket: String,
        token: OssToken,
        objectKey: String?,
        suffix: String?,
        progressListener: ProgressListener?
    ): String {
        // An explicit objectKey wins; otherwise the server-issued key gets the suffix, e.g. token
        // key "img/abc" with suffix ".png" gives "img/abc.png".
        val realKey = objectKey ?: (token.objectKey + (suffix ?: ""))
        val request = PutObjectRequest(bucket, realKey, bs)
        bindProgressListener(request, progressListener)
        try {
            createOssClient(token.sts).putObject(request)
        } catch (e: Exception) {
            // The key and token are attached so the callback's onError can tell which object and
            // credentials failed.
            throw OSSUploadFailedException(cause = e).apply {
                this.objectKey = realKey
                this.token = token
            }
        }
        return realKey
    }

    /**
     * upload file suspend, resumable upload only for files over 256 KB
     */
    @Throws(OSSFailedException::class)
    suspend fun uploadFileSuspend(
        file: File,
        bucket: String,
        folder: String? = null,
        objectKey: String? = null,
        suffix: String? = null,
        isResumable: Boolean = false,
        resumableFileName: String? = null,
        status: String? = null,
        progressListener: ProgressListener? = null
    ): String {
        val length = file.length()
        val traceId = UUID.randomUUID().toString()
        listener?.onStatus(traceId, status)
        try {
            val tokenRes = fetchTokenSuspend(bucket, folder, 3)
            // Resumable upload is used only when asked for and the file exceeds 262144 bytes;
            // smaller files always go through a single put.
            val result = if (isResumable && file.length() > 256 * 1024) {
                uploadFileNamed(file, bucket, tokenRes, objectKey, suffix, resumableFileName, progressListener)
            } else {
                uploadFileWithToken(file, bucket, tokenRes, objectKey, suffix, progressListener)
            }
            listener?.onSuccess(traceId, length, result, tokenRes.sts.uploadHost)
            return result
        } catch (e: OSSFetchTokenFailedException) {
            listener?.onError(traceId, e)
            throw e
        } catch (e: OSSUploadFailedException) {
            listener?.onError(traceId, e, length)
            throw e
        }
    }

    @Throws(OSSFailedException::class)
    suspend fun uploadBytesSuspend(
        bs: ByteArray,
        bucket: String,
        folder: String? = null,
        objectKey: String? = null,
        suffix: String? = null,
        status: String? = null,
        progressListener: ProgressListener? = null
    ): String {
        val length = bs.size.toLong()
        val traceId = UUID.randomUUID().toString()
        listener?.onStatus(traceId, status)
        try {
            val tokenRes = fetchTokenSuspend(bucket, folder, 3)
            val result = uploadBytesWithTokenSuspend(bs, bucket, tokenRes, objectKey, suffix, progressListener)
            listener?.onSuccess(traceId, length, result, tokenRes.sts.uploadHost)
            return result
        } catch (e: OSSFetchTokenFailedException) {
            listener?.onError(traceId, e)
            throw e
        } catch (e: OSSUploadFailedException) {
            listener?.onError(traceId, e, length)
            throw e
        }
    }

    /**
     * Retries only on ServerFlowLimitException, with the callback path standing in for HTTP 429
     * here; an IOException fails at once.
     */
    @Throws(OSSFetchTokenFailedException::class)
    private suspend fun fetchTokenSuspend(
        bucket: String,
        folder: String?,
        retryTime: Int
    ) : OssToken {
        // fetch token
        for (i in 1..retryTime) {
            try {
                // A null token from the callback is turned into a failure rather than retried.
                return requestTokenAsync(bucket, folder)
                    ?: throw OSSFetchTokenFailedException(message = "Fetch oss token failed.")
            }
            catch (e: ServerFlowLimitException) {
                // 指数退避时间，取 1000ms 以内的一个随机值
                val backOff = 2f.pow(i - 1).toLong() * 1000 + Random.nextInt(1000)
                delay(backOff)
                // After the last throttled attempt the loop throws instead of trying again.
                if (i == retryTime) {
                    throw OSSFetchTokenFailedException(message = "Fetch oss token failed.")
                }
            } catch (e: IOException) {
                throw OSSFetchTokenFailedException(cause = e)
            }
        }
        // Reached only when retryTime is zero or less, because every loop pass otherwise returns
        // or throws.
        throw OSSFetchTokenFailedException(message = "Fetch oss token failed.")
    }

    @Throws(ServerFlowLimitException::class)
    private suspend fun requestTokenAsync(bucket: String, folder: String?): OssToken? {
        // FetchTokenCallback resumes this continuation with the token, a null or an exception,
        // bridging Retrofit's enqueue into the coroutine.
        return suspendCoroutine { continuation ->
            tokenApi.requestUploadToken(bucket, folder).enqueue(FetchTokenCallback(continuation))
        }
    }

    @Throws(OSSUploadFailedException::class)
    private suspend fun uploadFileNamed(
        file: File,
        bucket: String,
        token: OssToken,
        objectKey: String?,
        suffix: String?,
        resumableFileName: String?,
        progressListener: ProgressListener?
    ) : String {
        // The continuation is resumed from the SDK's async callback by
        // UploadContinuationCallbackB, which also receives the key and token for error reporting.
        return suspendCoroutine { continuation ->

            val ossClient = createOssClient(token.sts)
            // For resumable uploads, resumableFileName takes precedence over both objectKey and
            // the token-derived key.
            val realKey = resumableFileName ?: objectKey ?: (token.objectKey + (suffix ?: ""))
            // The record directory lets the SDK keep upload progress on disk so an interrupted
            // upload of the same key can continue.
            val request = ResumableUploadRequest(bucket, realKey, file.absolutePath, ensureRecordDir())
            bindProgressListener(request, progressListener)
            ossClient.asyncResumableUpload(request, UploadContinuationCallbackB(continuation, realKey, token))
        }
    }

    @Throws(OSSUploadFailedException::class)
    private suspend fun uploadFileWithToken(
        file: File,
        bucket: String,
        token: OssToken,
        objectKey: String?,
        suffix: String?,
        progressListener: ProgressListener?
    ) : String {
        // Mirrors uploadFileNamed but does a single put from the file path, resumed through
        // UploadContinuationCallback.
        return suspendCoroutine { continuation ->

            val ossClient = createOssClient(token.sts)
            val realKey = objectKey ?: (token.objectKey + (suffix ?: ""))
            val request = PutObjectRequest(bucket, realKey, file.absolutePath)
            bindProgressListener(request, progressListener)
            ossClient.asyncPutObject(request, UploadContinuationCallback(continuation, realKey, token))
        }
    }

    @Throws(OSSUploadFailedException::class)
    private suspend fun uploadBytesWithTokenSuspend(
        bs: ByteArray,
        bucket: String,
        token: OssToken,
        objectKey: String?,
        suffix: String?,
        progressListener: ProgressListener?
    ) : String {
        // Same single put as the blocking uploadBytesWithToken, but asynchronous, with
        // UploadContinuationCallbackC resuming the coroutine.
        return suspendCoroutine { continuation ->

            val ossClient = createOssClient(token.sts)
            val realKey = objectKey ?: (token.objectKey + (suffix ?: ""))
            val request = PutObjectRequest(bucket, realKey, bs)
            bindProgressListener(request, progressListener)
            ossClient.asyncPutObject(request, UploadContinuationCallbackC(continuation, realKey, token))
        }
    }

    /**
     * A new client is built for every upload because each token carries its own STS secret and
     * upload host.
     */
    private fun createOssClient(secret: StsKeySecret): com.alibaba.sdk.android.oss.OSSClient {
        val config = com.alibaba.sdk.android.oss.ClientConfiguration()
        // Connection and socket timeouts are 15000 ms each; the SDK retries a failed request at
        // most once and runs up to 5 requests at a time.
        config.connectionTimeout = 1000 * 15
        config.socketTimeout = 1000 * 15
        config.maxConcurrentRequest = 5
        config.maxErrorRetry = 1
        return com.alibaba.sdk.android.oss.OSSClient(
            context,
            secret.uploadHost,
            StsCredentialProvider(secret),
            config
        )
    }

    /**
     * Returns null when the directory is missing and cannot be created, and that null is passed on
     * as the record directory.
     */
    private fun ensureRecordDir(): String? {
        val dir = File(context.filesDir, "OssResumableRecord")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // This checks again rather than trusting mkdirs, so the path is returned only if the
        // directory really exists.
        return if (dir.exists()) {
            dir.absolutePath
        } else {
            null
        }
    }

    /**
     * Does nothing without a listener; request types other than these two get no progress
     * callback.
     */
    private fun bindProgressListener(request: OSSRequest, progressListener: ProgressListener?) {
        progressListener ?: return
        if (request is PutObjectRequest) {
            request.progressCallback = ProgressAdapter<PutObjectRequest>(progressListener)
        } else if (request is ResumableUploadRequest) {
            request.progressCallback = ProgressAdapterGeneric<ResumableUploadRequest>(progressListener)
        }
    }
}
