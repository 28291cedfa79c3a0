/*
 * Resolves a payload to a registered data class by key and deserializes the payload bytes into it
 * with Gson. Subclasses define how a key comes from a payload and how it comes from a class's
 * WidgetDataTag. Those two keys must agree for a lookup to hit. Classes must be registered before
 * parseData can find them.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.GsonHelper

abstract class BaseWidgetDataConverter<Source : WidgetPayload<Data>, Data : WidgetData>
    : WidgetDataConverter<Source, Data> {

    private val dataClasses: MutableMap<WidgetDataKey, Class<out Data>> = mutableMapOf()

    abstract fun getDataKey(source: Source): WidgetDataKey?
    abstract fun toDataKey(widgetDataTag: WidgetDataTag): WidgetDataKey

    private fun putDataClass(key: WidgetDataKey, dataClass: Class<out Data>) {
        dataClasses[key] = dataClass
    }

    override fun registerDataClass(dataClass: Class<out Data>) {
        val tag = dataClass.getAnnotation(WidgetDataTag::class.java)
        if (tag != null) {
            putDataClass(toDataKey(tag), dataClass)
        } else if (Config.isTestMode()) {
            throw RuntimeException("[$dataClass] register error, must be annotated WidgetDataTag")
        }
    }

    override fun parseData(source: Source): Data? {
        // A null key, an unknown key or null payload bytes each make this return null.
        val dataClass = dataClasses[getDataKey(source) ?: return null] ?: return null
        return GsonHelper.fromJson2(String(source.getPayload() ?: return null), dataClass)
    }
}
