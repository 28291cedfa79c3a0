/*
 * After the base stroke handling, applies the strokes of the info's page only when the current
 * courseware should show them; null info is skipped.
 */
package com.vallenix.tutor.live.module.stroke

import com.vallenix.tutor.live.engine.small.userdata.StrokeInfo

class SmallStrokeLivePresenter : SmallStrokePresenter() {

    override fun onStrokeInfo(info: StrokeInfo?) {
        super.onStrokeInfo(info)
        // 只在当前课件展示画笔轨迹
        if (shouldShowCurrentStroke()) {
            info?.let { applyPageStrokes(it.pageId) }
        }
    }

}
