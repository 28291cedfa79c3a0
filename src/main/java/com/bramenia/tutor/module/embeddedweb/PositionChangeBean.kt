/*
 * Position-change bridge bean whose companion holds only parameter key strings and adds no fields.
 */
package com.bramenia.tutor.module.embeddedweb

class PositionChangeBean : JsBridgeBean() {
    companion object {
        const val PARAM_VISIBLE_HEIGHT_RATIO = "visibleHeightRatio"

        const val PARAM_TOP_OFFSET_RATIO = "topOffsetRatio"

        /** 是否开始滚动 */
        const val PARAM_SCROLL_START = "scrollStart"
    }

}
