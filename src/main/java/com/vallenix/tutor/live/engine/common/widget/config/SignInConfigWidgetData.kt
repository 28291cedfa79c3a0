/*
 * Holds two sign-in widget switches, both off by default, as widget config data tagged with the
 * value pair 4, 8.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag

@WidgetDataTag(values = [4, 8])
data class SignInConfigWidgetData constructor(
        val signInEnabled: Boolean = false,
        val teamRankEnabled: Boolean = false
): WidgetConfigData()
