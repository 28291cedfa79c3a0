/*
 * Downloads one combined keynote PDF for an episode and turns it into per-page images. execute2
 * first runs fetchInfo, which takes the page layout from CombinedKeynoteCache or the API and sets
 * the resource id and target path. It then runs downloadPdf, which reuses a complete local copy,
 * only reconverts on a PDF_CONVERT_ONLY retry, or fetches the file from the current CDN host and
 * passes it to verifyAndSave. Any error is stored in error. The result is posted to the main
 * thread, which reports one success per page or a single failure.
 */
package com.vallenix.tutor.live.module.keynote.download

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveAndroid.ErrorType.fileOpsError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.networkError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.noResourceError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.pdfConvertError
import com.vallenix.tutor.live.LiveAndroid.ErrorType.taskCancelled
import com.vallenix.tutor.live.LiveAndroid.ErrorType.unknown
import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.download.DownloadContext
import com.vallenix.tutor.live.download.DownloadPriority
import com.vallenix.tutor.live.frog.TStat
import com.vallenix.tutor.live.module.keynote.convert.KeynoteImageConverter
import com.vallenix.tutor.live.module.keynote.convert.PdfConverterFactory
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteEvent
import com.vallenix.tutor.live.network.api.KeynoteApi.CombinedKeynoteInfo
import com.vallenix.tutor.live.network.api.KeynoteApi.CombinedKeynotePageInfo
import com.zensazo.android.common.app.env.NetworkChecker
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.IOException

abstract class CombinedKeynoteDownloadTask : KeynoteDownloadTask {
    /**
     * Null on a first run. When it is set, even a complete local copy is not reused, and
     * PDF_CONVERT_ONLY skips the download and only reconverts the file.
     */
    private val retryType: RetryType?
    private var info: CombinedKeynoteInfo? = null

    enum class RetryType {
        FULL,  PDF_CONVERT_ONLY
    }

    constructor(resource: KeynoteResource, priority: DownloadPriority, context: DownloadContext,retryType:RetryType?=null) : super(resource, priority, context) {
        this.retryType = retryType
    }

    /**
     * Ignores its argument and checks only the file at downloadPath.
     */
    override fun useLocalCopy(targetFilename: String?): Boolean {
        return  FileUtils2.fileExists(downloadPath)
    }

    override fun isSilent(): Boolean = true

    private fun downloadFromCdn(resourceId: String): String {
        // A host h and resource id r give the URL h/r.
        return "${strategy.currentHost()}/$resourceId"
    }

    private fun allPagesExist(pageInfos: List<CombinedKeynotePageInfo>?): Boolean {
        // True only when every listed page has an image in the PDF's directory, named by the
        // page's resource id. A null path or null list counts as missing, while an empty list
        // passes.
        val path = downloadPath ?: return false
        val file = File(path)
        val basePath = file.parent
        if (pageInfos == null) {
            return false
        }
        for (pageInfo in pageInfos) {
            if (!KeynoteImageConverter.pageExists(basePath + File.separator + pageInfo.resourceId)) {
                return false
            }
        }
        return true
    }

    override fun execute2() {
        notifyStart()
        var success = true
        try {
            fetchInfo()
            downloadPdf()
        } catch (e: DownloadTaskError) {
            TagLogger.info(String.format("error: %s : %s", e.errorType, e.message))
            success = false
            error = e
        } catch (e: Throwable) {
            TagLogger.logError("error", e)
            success = false
            error = DownloadTaskError(unknown, if (e.message == null) "unknown" else e.message)
        }
        // Reached on both success and failure, so listeners always hear back.
        notifyResult(success)
    }

    private fun fetchInfo() {
        // A valid cached entry skips the network call and is not put back into the cache.
        val cachedInfo = CombinedKeynoteCache.get(resType)
        if (cachedInfo?.isValid == true) {
            applyInfo(cachedInfo)
            return
        }
        // Runs synchronously on the task's thread. An IOException here is not caught locally, so
        // execute2 reports it as unknown.
        val response = keynoteApi.getCombinedKeynoteInfo(resType).execute()
        if (response.isSuccessful) {
            val combinedKeynoteInfo = response.body()
            if (combinedKeynoteInfo == null) {
                throw DownloadTaskError(networkError, "combinedPdfInfoApiResponseBodyNull")
            } else if (!combinedKeynoteInfo.isValid) {
                logger.putField("episodeId", this.resType).info("derived/noCombinedPdfResource")
                throw DownloadTaskError(noResourceError, "no resource of combined pdf for episodeId = ${this.resType}")
            }
            applyInfo(combinedKeynoteInfo)
            CombinedKeynoteCache.put(resType, combinedKeynoteInfo)
        } else {
            // 404 is the only code treated as no resource; every other failure is a network error.
            val isNoResource = response.code() == 404
            if (isNoResource) {
                logger.putField("episodeId", this.resType).info("derived/noCombinedPdfResource")
                throw DownloadTaskError(noResourceError, "no resource of combined pdf for episodeId = ${this.resType}")
            } else {
                throw DownloadTaskError(networkError, "combinedPdfInfoApiResponseCodeNot200")
            }
        }
    }

    private fun applyInfo(combinedKeynoteInfo: CombinedKeynoteInfo) {
        this.info = combinedKeynoteInfo
        // downloadPath is resolved from the resource id set just above, so these two steps must
        // stay in this order.
        request.resourceId = combinedKeynoteInfo.combinedPdfResourceId
        this.downloadPath = resolveTargetPath(request.resourceId)
        if (this.downloadPath == null) {
            throw DownloadTaskError(fileOpsError, "getDownloadTargetNull")
        }
    }

    private fun downloadPdf() {
        throwIfCancelled()
        // A local PDF with all its page images counts as done only on a non-retry run. Otherwise
        // control falls through to reconversion or a fresh download.
        if (useLocalCopy(resId)) {
            val localPageExisted = allPagesExist(this.info?.combinedKeynotePageInfos)
            if (localPageExisted && retryType == null) {
                notifySuccess()
                return
            }
        }
        // Skips the network entirely and reconverts the PDF already at downloadPath.
        if (retryType == RetryType.PDF_CONVERT_ONLY) {
            convertToImages(downloadPath)
            return
        }
        val resourceId = resId
        val downloadUrl = downloadFromCdn(resourceId)
        if (isStatsEnabled) {
            KeynoteEvent.postMessageEvent(resId, downloadUrl)
        }
        logger.putField("resId", resId).info("derived/pdfDownloadStart")
        val downloadResponse: Response<ResponseBody>
        try {
            downloadResponse = keynoteApi.downloadKeynote2(downloadUrl).execute()
        } catch (e: IOException) {
            throw DownloadTaskError(networkError, e.toString())
        }

        if (downloadResponse.isSuccessful && downloadResponse.body() != null) {
            verifyAndSave(resId, downloadUrl, this.downloadPath, downloadResponse)
            return
        }
        // Picks a stats code. A successful response without a body becomes CONTENT_ERROR. Code 0
        // becomes NO_NETWORK_ERROR when offline and TIMEOUT_ERROR otherwise. Any other code passes
        // through, so 503 stays 503.
        var statsCode = downloadResponse.code()
        if (downloadResponse.isSuccessful) {
            statsCode = TStat.Code.CONTENT_ERROR.code
        } else if (downloadResponse.code() == 0 && !NetworkChecker.isNetworkAvailable()) {
            statsCode = TStat.Code.NO_NETWORK_ERROR.code
        } else if (downloadResponse.code() == 0) {
            statsCode = TStat.Code.TIMEOUT_ERROR.code
        }
        if (isStatsEnabled) {
            KeynoteEvent.postMessageEventWithExtra(resId, downloadUrl, statsCode)
        }

        // Every failed response ends here as a network error, after stats are posted.
        throw DownloadTaskError(networkError, "unable to download combined pdf file with url = $downloadUrl")
    }

    override fun convertToImages(pdfPath: String?) {
        Log.e("CombinedPdf", "combined pdf is converting to images")
        throwIfCancelled()
        // Converts only when both a path and a page list exist; otherwise the step counts as a
        // failure.
        val success :Boolean =if (null != pdfPath && null != info && info?.combinedKeynotePageInfos != null) {
            converter = PdfConverterFactory.createCombinedConverter(pdfPath, info?.combinedKeynotePageInfos!!)
            converter?.convert() ?: false
        } else {
            false
        }
        if (!success) {
            // When isStarted() reports true, the failure is typed taskCancelled, which
            // notifyResult does not forward. Otherwise it is pdfConvertError.
            if (isStarted()) {
                throw DownloadTaskError(taskCancelled, "convertFile:$pdfPath")
            } else {
                throw DownloadTaskError(pdfConvertError, "convertFileFail:$pdfPath")
            }
        }
    }

    override fun notifyResult(checkResult: Boolean) {
        // Posted to the main looper, so listener callbacks run on the UI thread.
        Handler(Looper.getMainLooper()).post {
            // When isStarted() reports true at delivery time, no callback is sent.
            if (isStarted()) {
                return@post
            }
            if (checkResult && listener != null) {
                val pageinfos = info?.combinedKeynotePageInfos
                if (pageinfos != null) {
                    for (pageInfo in pageinfos) {
                        // Sends one success per page, each with that page's resource id and
                        // resolved path, rather than one success for the PDF.
                        listener?.onSuccess(resType, pageInfo.resourceId, resolveTargetPath(pageInfo.resourceId), isSilent)
                    }
                }
            } else {
                // Cancellations are dropped; other failures report the PDF's resId with an empty
                // path.
                if (error.errorType != taskCancelled) {
                    listener?.onFailure(resType, resId, "", error, isSilent)
                }
            }
        }
    }

    override fun fallbackOrFail(errorType: LiveAndroid.ErrorType, message: String) {
        //do nothing
    }

    companion object
}
