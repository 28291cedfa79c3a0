/*
 * Keeps the on-disk video cache: it builds per-episode and per-video directories, turns a
 * VideoInfo into IndexFile download targets inside them, reports low free space, and deletes stale
 * or unwanted entries. Deletions go to one single-thread executor, so they run off the caller's
 * thread and one after another in the order they were submitted. The isVideo flag picks the tree
 * used: the replay directory keyed by episode id, or the foreign directory keyed by episode and
 * course id.
 */
package com.vallenix.tutor.live.module.foreignvideo.cache

import android.os.StatFs
import com.vallenix.tutor.live.common.file.LiveFileHelper
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.video.IndexFile
import com.vallenix.tutor.live.video.VideoInfo
import com.vallenix.tutor.live.video.VideoSlice
import com.vallenix.tutor.live.video.VideoSliceFactory
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executors

object ForeignVideoCache {

    /**
     * One worker thread runs all cleanup jobs, so a clear-expired job and a clear-except job never
     * walk the same tree at the same time.
     */
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun clearVideoDirExcept(episodeId: Int, courseId: Long) {
        executor.execute {
            try {
                val dir = File(LiveFileHelper.getForeignDir(), episodeId.toString())
                if (dir.exists()) {
                    dir.listFiles()?.forEach {
                        // Only a directory named after courseId survives, and a plain file with
                        // that name is deleted too; with courseId 42, directory "41" is removed
                        // and directory "42" is kept.
                        if (it.name != courseId.toString() || it.isFile) {
                            it.deleteRecursively()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun clearExpiredFiles() {
        executor.execute(CacheCleaner)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getVideoDirectory(episodeId: Int, courseId: Long): File {
        // The path is foreignDir/episodeId/courseId, and mkdirs creates both levels when needed.
        val dir = File(LiveFileHelper.getForeignDir(), "$episodeId/$courseId")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getVideoFileDir(videoId: Int): File {
        // The replay path is replayDir/videoId/video.
        val dir = File(LiveFileHelper.getReplayDir(), "$videoId/video")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getVideoInfoFile(videoId: Int): File = File(getVideoFileDir(videoId), "videoInfo")

    /**
     * When isVideo is true, episodeId is used as the replay video id and courseId is ignored.
     */
    fun resolveCacheDir(episodeId: Int, isVideo: Boolean, courseId: Long): File {
        return if (isVideo) getVideoFileDir(episodeId) else getVideoDirectory(episodeId, courseId)
    }

    @JvmStatic
    fun getVideo(videoInfo: VideoInfo, episodeId: Int, isVideo: Boolean): IndexFile {
        val dir = resolveCacheDir(episodeId, isVideo, videoInfo.id)
        return VideoSliceFactory.createDownloadInfo(videoInfo, dir)
    }

    @JvmStatic
    fun getVideoSlices(videoInfo: VideoInfo, episodeId: Int, isVideo: Boolean): List<VideoSlice> {
        val dir = resolveCacheDir(episodeId, isVideo, videoInfo.id)
        return VideoSliceFactory.createSlices(videoInfo, dir)
    }

    @JvmStatic
    fun getVideoFiles(videoInfo: VideoInfo?, episodeId: Int, isVideo: Boolean): List<IndexFile> {
        // The first entry is the whole-video index from getVideo, followed by one IndexFile per
        // slice in the same directory; a null videoInfo yields an empty list.
        if (videoInfo != null) {
            val result = ArrayList<IndexFile>()
            result.add(getVideo(videoInfo, episodeId, isVideo))
            val dir = resolveCacheDir(episodeId, isVideo, videoInfo.id)
            val slices = videoInfo.slices
            if (slices != null) {
                for (slice in slices) {
                    result.add(IndexFile(
                            videoInfo.id,
                            slice.fileName?.orEmpty().orEmpty(),
                            videoInfo.urlPrefixes.orEmpty(),
                            dir))
                }
            }
            return result
        }
        return ArrayList()
    }

    // True when less than 100 MB is free on the foreign video storage
    @JvmStatic
    fun isDiskSpaceLow(): Boolean {
        val sdRoot = LiveFileHelper.getForeignDir().absolutePath
        val statFs = StatFs(sdRoot)
        // Both factors are Long, so the product is computed in Long and cannot overflow Int; the
        // limit is 104,857,600 bytes.
        val size = statFs.availableBlocksLong * statFs.blockSizeLong
        return size < 100 * 1024 * 1024
    }

    // Deletes cached entries last modified more than a day ago
    private object CacheCleaner : Runnable {
        override fun run() {
            try {
                val dir = LiveFileHelper.getForeignDir()
                val files = dir.listFiles()
                val now = TimeUtils.now()
                if (files != null) {
                    for (file in files) {
                        val timestamp = file.lastModified()
                        // A lastModified of 0 is skipped, so an entry whose time cannot be read is
                        // kept; 24*60*60*1000 is 86,400,000 ms. Only top-level entries are
                        // checked, and each old one is removed with its whole subtree.
                        if (timestamp > 0 && now - timestamp > 24 * 60 * 60 * 1000) {
                            file.deleteRecursively()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
