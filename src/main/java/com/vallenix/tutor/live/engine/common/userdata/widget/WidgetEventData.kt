/*
 * Base type for widget event data, with one shared default instance.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

open class WidgetEventData : WidgetData() {

    companion object {

        @JvmStatic
        val emptyData = WidgetEventData()
    }
}
