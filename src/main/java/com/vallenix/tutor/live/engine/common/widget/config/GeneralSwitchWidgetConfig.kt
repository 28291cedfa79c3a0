/*
 * Holds the set of switch type ids a room supports, as widget config data tagged with the values 4
 * and 23.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [4, 23])
data class GeneralSwitchWidgetConfig(
        val allSupportedSwitchTypes: HashSet<Int>?) : WidgetConfigData()
