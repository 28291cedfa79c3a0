/*
 * Keys state payloads by the widget's orgId and widgetId, matching the two values of a state data
 * class's tag; a tag of any other length throws at registration.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

class WidgetStateConverter : BaseWidgetDataConverter<WidgetState<WidgetStateData>, WidgetStateData>() {

    override fun getDataKey(source: WidgetState<WidgetStateData>): WidgetDataKey? {
        // A payload without a widgetKey yields no key, so parseData returns null for it.
        if (source.widgetKey == null) return null
        return getStateDataKey(source)
    }

    override fun toDataKey(widgetDataTag: WidgetDataTag): WidgetDataKey {
        if (widgetDataTag.values.size != 2) {
            throw RuntimeException("state data WidgetDataTag keys must has two item")
        }
        return WidgetDataKey(*widgetDataTag.values)
    }

    fun getStateDataKey(state: WidgetState<WidgetStateData>): WidgetDataKey {
        return WidgetDataKey(*intArrayOf(state.widgetKey.orgId, state.widgetKey.widgetId))
    }
}
