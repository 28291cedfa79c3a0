package com.vallenix.tutor.live.download.file

import com.vallenix.tutor.live.download.DownloadException

/**
 * FileDownloadTask delivers these callbacks on the main thread. Exactly one of them is posted per
 * run.
 */
interface DownloadCallback {
    /**
     * 下载成功
     * @param filePath 文件所在路径
     * @param cache 是否存在缓存文件（非下载）
     */
    fun onSuccess(filePath: String, cache: Boolean)

    /**
     * 下载异常
     * @param exception 下载异常，类型见[ErrorType]
     * [ErrorType.networkError] 网络错误
     * [ErrorType.fileVerifyError] 下载完成但文件校验失败
     * [ErrorType.fileOpsError] 读写下载文件时异常
     * [ErrorType.unknown] 未知错误
     */
    fun onError(exception: DownloadException)
}
