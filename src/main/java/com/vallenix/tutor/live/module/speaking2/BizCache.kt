/*
 * Holds the last non-null Biz taken from widget states. A state without a biz keeps the old one,
 * and lookups return it only when its key matches.
 */
package com.vallenix.tutor.live.module.speaking2

import com.vallenix.tutor.live.engine.common.userdata.Biz
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState

class BizCache {
    private var biz: Biz? = null

    fun updateBiz(widgetState: WidgetState<*>) {
        widgetState.biz?.let { biz = it }
    }

    fun getBizByKey(bizKey: String): Biz? {
        if (biz == null || biz!!.key != bizKey) return null
        return biz
    }
}
