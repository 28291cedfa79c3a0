/*
 * Converters take registered data classes first, then parse payloads into them, giving null when
 * unresolved.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

interface WidgetDataConverter<Source : WidgetPayload<Data>, Data : WidgetData> {

    fun parseData(source: Source): Data?

    fun registerDataClass(dataClass: Class<out Data>)
}
