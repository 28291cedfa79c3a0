package com.vallenix.tutor.live.jsinterface.webappdata

/**

 * 视频相关数据对应的rect信息
 */
data class WebVideoRect(
        /** x比例 **/
        val xRatio: Float,
        /** y比例 **/
        val yRatio: Float,
        /** 宽度比例 **/
        val widthRatio: Float,
        /** 高度比例 **/
        val heightRatio: Float
)
