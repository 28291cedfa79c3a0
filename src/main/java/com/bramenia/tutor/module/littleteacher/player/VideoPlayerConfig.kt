package com.bramenia.tutor.module.littleteacher.player

import androidx.annotation.DrawableRes

/**
 * What a little-teacher video page plays and how: the video's file or URL, whether the page offers
 * the upload, the back button's image, whether playback starts over at the end, and the project
 * name ("offline" for a local recording, "online" for a published one).
 */
data class VideoPlayerConfig(
    val videoUrl: String,
    val allowUpload: Boolean,
    @DrawableRes val backImage: Int,
    val looping: Boolean,
    val parametersProject: String
)
