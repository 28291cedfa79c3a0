/*
 * Base type for widget config data, with one shared default instance.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

open class WidgetConfigData : WidgetData() {

    companion object {

        @JvmStatic
        val emptyData = WidgetConfigData()
    }
}
