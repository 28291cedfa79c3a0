/*
 * Turns a VideoInfo into the objects that describe what to download: one IndexFile for the index
 * and one VideoSlice per listed slice, all saved under the same directory.
 */
package com.vallenix.tutor.live.video

import java.io.File

/**
 * 封装视频切片对象的创建,主要是 index 的计算.
 *
 */

object VideoSliceFactory {

    /**
     * 从videoInfo创建索引文件
     */
    fun createDownloadInfo(videoInfo: VideoInfo, saveDir: File): IndexFile {
         // A null index file name becomes an empty name, and null URL prefixes become an empty
         // list.
         return IndexFile(videoInfo.id,videoInfo.indexFileName?:"", videoInfo.urlPrefixes?: listOf(),saveDir)
    }

    /**
     * 从videoInfo创建视频切片
     */
    fun createSlices(videoInfo: VideoInfo, saveDir: File): List<VideoSlice> {
        val slices = mutableListOf<VideoSlice>()
        // The slice's list position becomes its index, starting at 0. A null slice list gives an
        // empty result, and every slice gets the video's id and URL prefixes.
        videoInfo.slices?.forEachIndexed {i,slice ->
            slices.add(
                VideoSlice(
                    saveDir, i, videoInfo.id, slice.fileName?:"",videoInfo.urlPrefixes?: listOf(), slice.sizeInByte,
                    slice.durationInMS))
        }
        return slices
    }

}
