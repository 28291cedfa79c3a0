/*
 * Keys event payloads by orgId, widgetId and event type, so an event data class needs a
 * three-value tag in that order. The extra value lets one widget map each event kind to its own
 * class.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

class WidgetEventConverter : BaseWidgetDataConverter<WidgetEvent, WidgetEventData>() {

    override fun getDataKey(source: WidgetEvent): WidgetDataKey? {
        // A payload without a widgetKey yields no key, so parseData returns null for it.
        if (source.widgetKey == null) return null
        return getEventDataKey(source)
    }

    override fun toDataKey(widgetDataTag: WidgetDataTag): WidgetDataKey {
        if (widgetDataTag.values.size != 3) {
            throw RuntimeException("event data WidgetDataTag keys must has three item")
        }
        return WidgetDataKey(*widgetDataTag.values)
    }

    fun getEventDataKey(event: WidgetEvent): WidgetDataKey {
        return WidgetDataKey(
            *intArrayOf(
                event.widgetKey.orgId,
                event.widgetKey.widgetId,
                event.widgetEventType
            )
        )
    }
}
