/*
 * Downloads the PDF keynotes of a replay episode through a KeynoteUnitDownloader and measures
 * their cached files. startDownload keeps only the PDF and legacy PDF resource ids and finishes at
 * once when there are none. reset stops the downloader and drops the listener.
 */
package com.vallenix.tutor.live.replay.unit.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.module.keynote.download.KeynoteUnitDownloader
import com.vallenix.tutor.live.network.api.KeynoteApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.unit.AbstractReplayDownloadTask
import java.io.File

class PdfDownloadUnit(assist: ReplayDownloadHelper) : AbstractReplayDownloadTask(assist) {
    override fun run() {
        startDownload()
    }

    override fun startDownload(): Unit = assist.run {

        val episodeReplayInfo = episodeReplayInfo
        // Missing replay info is thrown as a network error instead of finishing the unit.
        if (episodeReplayInfo == null) {
            throw ReplayDownloadHelper.createError(LiveAndroid.ErrorType.networkError, "episodeReplayInfo Not Ready!")
        }
        val keyList = mutableListOf<String>()
        for (pdfKey in episodeReplayInfo.toResourceIterable()) {
            // Both PDF types are collected, and every other resource type is skipped here.
            if (pdfKey.resourceType == KeynoteApi.ResourceType.PDF || pdfKey.resourceType == KeynoteApi.ResourceType.LEGACY_PDF) {
                keyList.add(pdfKey.resourceId)
            }
        }
        if (keyList.isEmpty()) {
            markFinished()
        } else {
            callback = KeynoteUnitDownloader(episodeId, category, keyList, listener)
            callback?.onStart()
        }

    }

    override fun reset() {
        callback?.let {
            it.onStop()
            callback = null
        }
        listener = null
    }


    override fun getTotalSize(): Long {
        var size = 0L
        assist.run {
            episodeReplayInfo?.apply {
                // Unlike startDownload, this walks every resource with no type filter, adding the
                // length of any existing cache file for its episode and resource id.
                toResourceIterable().forEach {
                    val pdfFile = File(storageHelper.getCacheFilePath(it.episodeId, it.resourceId))
                    if (pdfFile.exists()) {
                        size += pdfFile.length()
                    }
                }
            }
        }
        return size
    }

    override fun getErrorLogEvent(): String {
        return "pdfError"
    }

}
