/*
 * Holds two team PK switches, both false by default, as widget config data tagged with the value
 * pair 1, 8.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [1, 8])
data class TeamPKConfig constructor(
        val pkSupport: Boolean = false,
        val closePkNewRank: Boolean = false
): WidgetConfigData()
