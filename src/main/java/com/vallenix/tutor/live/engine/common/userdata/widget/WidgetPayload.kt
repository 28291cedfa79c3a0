/*
 * Source of raw bytes that a converter turns into Data; null bytes parse to nothing.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

interface WidgetPayload<Data : WidgetData> {

    fun getPayload(): ByteArray?
}
