/*
 * Base type for widget state data, with one shared default instance.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

open class WidgetStateData : WidgetData() {

    companion object {

        @JvmStatic
        val emptyData = WidgetStateData()
    }
}
