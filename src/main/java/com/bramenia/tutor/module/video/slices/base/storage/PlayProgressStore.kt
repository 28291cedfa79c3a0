/*
 * Keeps a playback position per current user, episode and video in private shared preferences;
 * reads return 0 when no position was saved under that key.
 */
package com.bramenia.tutor.module.video.slices.base.storage

import android.content.Context
import android.content.SharedPreferences
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.util.ApplicationHelper

object PlayProgressStore {
    private val prefs: SharedPreferences
        get() = ApplicationHelper.getInstance().getSharedPreferences("PLAY_VIDEO_STATUS", Context.MODE_PRIVATE)

    /**
     * 保存播放进度
     */
    fun saveProgress(episodeId: Int, videoId: Long, progress: Long) {
        prefs.edit().putLong(buildKey(episodeId, videoId), progress).apply()
    }

    /**
     * 获取播放进度，默认0
     */
    fun getProgress(episodeId: Int, videoId: Long): Long {
        return prefs.getLong(buildKey(episodeId, videoId), 0)
    }

    /**
     * 构建存储key
     */
    private fun buildKey(episodeId: Int, videoId: Long): String {
        // User 7, episode 12 and video 3 give PLAY_PROGRESS_7_12_3, so positions saved under
        // another user id are not read.
        return "PLAY_PROGRESS_${UserHelper.getCurrentUserId()}_${episodeId}_${videoId}"
    }
}
