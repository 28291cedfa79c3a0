/*
 * Holds one menu entry keyed by id; null flags mean unset, so a partial update keeps the stored
 * values.
 */
package com.vallenix.tutor.live.module.menupanel

import com.vallenix.tutor.live.common.data.BaseData

data class SlideMenuItem @JvmOverloads constructor(
        var id: Int = -1,
        var name: String? = null,
        var visible: Boolean? = null,
        var enable: Boolean? = null,
        var on: Boolean? = null
): BaseData()
