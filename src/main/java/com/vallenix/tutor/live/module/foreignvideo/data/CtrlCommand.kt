/*
 * One control command from the episode ctrlCommands endpoint, placed timeSpanFromVideoStartInMs
 * milliseconds into the video named by videoId, with keynote page references.
 */
package com.vallenix.tutor.live.module.foreignvideo.data

import com.vallenix.tutor.common.model.BaseData

data class CtrlCommand(
        val activityType: Int,
        val createdTime: Long,
        val id: Int,
        val interactionCtrlCommandType: Int,
        val keynoteId: Int,
        val keynotePageId: Int,
        val pageToPageId: Int,
        val speakingCtrlCommandType: Int,
        val timeSpanFromVideoStartInMs: Long,
        val updatedTime: Long,
        val videoId: String
        ): BaseData()
