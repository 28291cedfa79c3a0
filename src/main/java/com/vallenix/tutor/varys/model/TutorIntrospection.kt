/*
 * Formats tutor record values: BaseData through writeJson, falling back to object text, and
 * iterables and maps element by element, recursively.
 */
package com.vallenix.tutor.varys.model

import com.vallenix.tutor.common.model.BaseData

class TutorIntrospection : CallRecord() {

    override fun formatValue(value: Any?): String = when(value) {
        is BaseData -> {
            try { value.writeJson() } catch (ex: Exception) { formatObject(value) }
        }
        is Iterable<*> -> formatIterable(value)
        is Map<*, *> -> formatMap(value)
        else -> value?.let { formatObject(it) } ?: "null"
    }

}
