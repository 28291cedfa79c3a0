package com.vallenix.tutor.live.module.replayquiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 未知题型，空的答题卡
 *
 */

class ReplayUnknownAnswerSheetView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

}
