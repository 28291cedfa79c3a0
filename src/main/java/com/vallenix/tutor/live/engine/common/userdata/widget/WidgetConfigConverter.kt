/*
 * Keys config payloads by the widget's orgId and widgetId, so a config data class needs a tag with
 * exactly these two values, in this order.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

class WidgetConfigConverter : BaseWidgetDataConverter<WidgetConfig, WidgetConfigData>() {

    override fun getDataKey(source: WidgetConfig): WidgetDataKey? {
        if (source.widgetKey == null) return null
        return getConfigDataKey(source)
    }

    override fun toDataKey(widgetDataTag: WidgetDataTag): WidgetDataKey {
        // A tag with any other count throws here, even outside test mode.
        if (widgetDataTag.values.size != 2) {
            throw RuntimeException("config data WidgetDataTag keys must has two item")
        }
        return WidgetDataKey(*widgetDataTag.values)
    }

    fun getConfigDataKey(config: WidgetConfig): WidgetDataKey {
        return WidgetDataKey(*intArrayOf(config.widgetKey.orgId, config.widgetKey.widgetId))
    }
}
