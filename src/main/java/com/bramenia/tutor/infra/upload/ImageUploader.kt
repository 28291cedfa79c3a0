/*
 * Uploads local files or byte arrays to OSS image buckets and reports the outcome through
 * UploadCallback. Each call launches a GlobalScope coroutine on Main, does the OssUploader work on
 * IO with withContext, then calls onSuccess or onError back on Main. uploadFile only resolves the
 * bucket and delegates to uploadFileTo. The shared imageStyle field links calls: a failed
 * uploadFileTo stores the exception's objectKey, a later call with isStyled appends it to the
 * suffix, and a success clears it.
 */
package com.bramenia.tutor.infra.upload

import com.bramenia.android.oss.OSSUploadFailedException
import com.bramenia.android.oss.OssUploader
import com.bramenia.android.oss.ProgressListener
import com.bramenia.android.oss.TutorImageOSS

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 上传图片封装，统一参数与风格处理，委托给 OSS 模块的协程上传能力。
 */
object ImageUploader {
    /**
     * Written only on Main, after an uploadFileTo finishes.
     */
    private var imageStyle: String? = null

    /**
     * 上传本地文件到图片桶。
     * @param filePath 本地文件路径
     * @param listener 上传回调
     * @param isStyled 用于选择目标桶
     * @param progress 进度回调（current, total）
     */
    @JvmStatic
    @JvmOverloads
    fun uploadFile(
        filePath: String,
        listener: UploadCallback,
        isStyled: Boolean = true,
        progress: ((Long, Long) -> Unit)? = null
    ) {
        // Here isStyled only picks the bucket; uploadFileTo is called without it.
        val bucketName = TutorImageOSS.getBucketName2(isStyled)
        uploadFileTo(
            filePath = filePath,
            bucket = bucketName,
            listener = listener,
            progress = progress,
        )
    }

    /**
     * 上传本地文件到指定桶，支持自定义子目录与文件名。
     */
    fun uploadFileTo(
        filePath: String,
        bucket: String,
        directory: String = "",
        listener: UploadCallback,
        format: String = "jpg",
        isStyled: Boolean = false,
        specificFileName: String? = null,
        subDirectoryName: String? = null,
        progress: ((Long, Long) -> Unit)? = null
    ): Job {
        // The returned Job is the only handle for cancelling, since the coroutine is not bound to
        // any lifecycle.
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                val url = withContext(Dispatchers.IO) {
                    // Kept so progress updates launch inside this IO scope, which withContext
                    // waits on before returning.
                    val scope = this
                    val uploader = OssUploader.requireInstance()
                    val file = File(filePath)
                    // 仅在 isStyled 时带上上次上传失败时记录的值
                    val style = if (isStyled) imageStyle else null
                    // With directory "a", subDirectoryName "b" and format "png", folder is "a/b"
                    // and suffix is ".png" plus any stored style.
                    uploader.uploadFileSuspend(
                        file = file,
                        bucket = bucket,
                        folder = if (subDirectoryName == null) directory else "$directory/$subDirectoryName",
                        objectKey = specificFileName,
                        suffix = ".$format" + (style ?: ""),
                        progressListener = object : ProgressListener {
                            override fun onProgress(current: Long, total: Long) {
                                // Each progress event is posted to Main; with a null progress the
                                // launch still happens but does nothing.
                                scope.launch(Dispatchers.Main) {
                                    progress?.invoke(current, total)
                                }
                            }
                        }
                    )
                }
                listener.onSuccess(url)
                imageStyle = null
            } catch (e: OSSUploadFailedException) {
                // Stored so the next styled uploadFileTo appends it to the suffix.
                imageStyle = e.objectKey
                listener.onError(e)
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }

    /**
     * 上传字节数据。
     */
    @JvmStatic
    @JvmOverloads
    fun uploadBytes(
        data: ByteArray,
        listener: UploadCallback,
        isStyled: Boolean = true,
        format: String = "jpg",
        directory: String? = null
    ): Job {
        // Neither reads nor updates imageStyle; a null directory is passed straight through as
        // folder.
        return GlobalScope.launch(Dispatchers.Main) {
            try {
                val url = withContext(Dispatchers.IO) {
                    val uploader = OssUploader.requireInstance()
                    val bucket = TutorImageOSS.getBucketName2(isStyled)
                    uploader.uploadBytesSuspend(
                        bs = data,
                        bucket = bucket,
                        folder = directory,
                        suffix = ".$format"
                    )
                }
                listener.onSuccess(url)
            } catch (e: Exception) {
                listener.onError(e)
            }
        }
    }
}
