/*
 * Lays out cached video files as root/episodeId/videoId; clearAll and pruneCache delete on an IO
 * coroutine in GlobalScope, so both return before any file is removed.
 */
package com.bramenia.tutor.module.video.slices.base.storage

import android.util.Log
import com.bramenia.tutor.infra.storage.cache.TutorCacheHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object VideoCacheHelper {
    private fun getVideoRootDir(): File = TutorCacheHelper.createCacheDir("hls_video")

    fun getVideoDir(episodeId: Int, videoId: Long): File {
        // Only builds the path; it does not create the episode or video folder.
        return File(getVideoRootDir(), "$episodeId/$videoId")
    }

    fun clearAll() {
        GlobalScope.launch(Dispatchers.IO) {
            getVideoRootDir().deleteRecursively()
        }
    }

    /**
     * 删除不属于该课程id目录下的视频缓存
     *
     * @param episodeId 课程id
     * @param videoId 视频id
     */
    fun pruneCache(episodeId: Int, videoId: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // For episode 5 and video 9, this first pass removes root/4 and every other
                // top-level entry except 5, then the second removes root/5/8, leaving root/5/9.
                getVideoRootDir().listFiles()?.filter {
                    it.name != "$episodeId"
                }?.forEach {
                    it.deleteRecursively()
                }

                getVideoRootDir().listFiles()?.find { it.name == "$episodeId" }?.listFiles()?.filter {
                    it.name != "$videoId"
                }?.forEach {
                    it.deleteRecursively()
                }
            } catch (exception: NoSuchFieldException) {
                Log.e("VideoCacheHelper", "file does not exist")
            }
        }
    }
}
