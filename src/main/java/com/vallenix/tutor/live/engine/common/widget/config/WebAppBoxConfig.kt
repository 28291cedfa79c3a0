/*
 * Wraps an optional web app box payload as widget config data, and its companion constants repeat
 * the tag pair 4, 11.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [4, 11])
data class WebAppBoxConfig constructor(
        val webAppBox: WebAppBoxData?
): WidgetConfigData() {
    companion object {
        const val ORGANIZATION_ID = 4
        const val WIDGET_ID = 11
    }
}
