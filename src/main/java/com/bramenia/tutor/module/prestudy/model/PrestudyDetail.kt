/*
 * Holds one prestudy's mode, question count, sheet and transcoded video ids, and video length in
 * milliseconds.
 */
package com.bramenia.tutor.module.prestudy.model

import com.vallenix.tutor.common.model.BaseData

class PrestudyDetail(
    val mode: Int,
    val questionCount: Int,
    val sheetId: Long,
    val transcodedVideoId: Long,
    val videoDurationInMs: Int
) : BaseData() {

    /**
     * The four known values of mode; PrestudyItem reports 0, none of these, when it has no
     * prestudy.
     */
    companion object {
        /**
         * 视频+随堂测
         */
        const val VIDEO_AND_SHEET = 1
        /**
         * 随堂测+视频
         */
        const val SHEET_AND_VIDEO = 2
        /**
         * 单一视频模式
         */
        const val ONLY_VIDEO = 3
        /**
         * 单一test模式
         */
        const val ONLY_SHEET = 4

    }
}
