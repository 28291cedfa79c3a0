/*
 * Describes one downloadable slice of a video on top of IndexFile, adding its position, play
 * length and byte size. It tracks the bytes still to fetch as progress arrives through
 * setDownloaded, and getRemainingSize turns that into megabytes using the sizeUnit shared by all
 * slices.
 */
package com.vallenix.tutor.live.video

import java.io.File

/**
 * 视频切片相关信息.
 *
 */

class VideoSlice (
    targetDir: File, index: Int, id: Long, name: String, urlPrefixes:List<String>,
    private val sizeInBytes: Long, duration: Long
) : IndexFile(id, name, urlPrefixes, targetDir){

    /* 切片在视频中的索引, 从0开始. */
    val index: Int = index
    /* 切片的播放时长(ms). */
    val duration: Long = duration
    /* 切片剩余大小(byte). */
    @Volatile
    private var remainingBytes: Long = 0

    init {
        remainingBytes = sizeInBytes
    }

    /**
     * 获取切片剩余大小(M).
     */
    fun getRemainingSize() =
        (remainingBytes.toDouble() / 1024.0 / sizeUnit).takeIf { !it.isNaN() && it > 0 } ?: 0.0


    /**
     * Remaining equals total minus downloaded, so a 3145728-byte slice with 1048576 bytes
     * downloaded has 2097152 left, which getRemainingSize reports as 2.0. A remainder of zero or
     * less reads as 0.0.
     */
    fun setDownloaded(downloaded: Long) {
        remainingBytes = sizeInBytes - downloaded
    }


    override fun toString(): String {
        return "[VideoSlice]: id=${id}, name=$name, duration=$duration, size=$sizeInBytes, save=${saveTarget.absolutePath}"
    }


    /**
     * sizeUnit is shared by every slice and is marked volatile so that a change is seen on all
     * threads.
     */
    companion object {
        /* sizeInBytes 的单位, 1024B = 1KB, 1024KB = 1MB. */
        @Volatile
        var sizeUnit = 1024.0
    }
}
