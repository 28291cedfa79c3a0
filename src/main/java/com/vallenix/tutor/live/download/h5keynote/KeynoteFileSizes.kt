/*
 * Reports file and folder sizes in kilobytes as strings, which keynoteUrl logs after each unzip.
 * It also keeps a concurrent map of timers, one per load period.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.download.DurationTimer
import com.vallenix.tutor.live.download.h5keynote.H5KeynoteLogHelper.H5KeynoteLoadPeriod
import com.bramenia.android.common.util.FileUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object KeynoteFileSizes {
    private val periodStats = ConcurrentHashMap<H5KeynoteLoadPeriod, DurationTimer>()

    init {
        // Runs once when the object is first loaded, so every H5KeynoteLoadPeriod has a zeroed
        // timer before any lookup.
        H5KeynoteLoadPeriod.values().forEach { periodStats[it] = DurationTimer(0L, 0L) }
    }

    @JvmStatic
    fun getFileSizeKb(fileName: String): String {
        return (FileUtils.getFileSize(File(fileName)) / 1024).toString()
    }

    @JvmStatic
    fun getFolderSizeKb(filePath: String): String {
        return (FileUtils.getFolderSize(File(filePath)) / 1024).toString()
    }
}
