package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.tutor.model.common.episode.Episode

/**
 * @param offlineSize 高清版本的离线下载大小
 * @param slimSize 标清版本的离线下载大小
 * @param withoutVideo 在下载的时候是否不下载视频
 */
data class DownloadParams(
    val offlineSize: Long,
    val slimSize: Long,
    val episodes: List<Episode>,
    val withoutVideo: Boolean
)
