/*
 * Writes any collection as a summary object naming its element type and size, without the
 * elements. CollectionTypeAdapterFactory creates one of these per collection type.
 */
package com.vallenix.tutor.varys.serialization

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

class CollectionTypeAdapter<T>(private val elementType: Type) : TypeAdapter<T>() {

    /**
     * A List<String> of three items gives {"elementType":"class java.lang.String","size":3}, and a
     * null collection is written as JSON null.
     */
    override fun write(out: JsonWriter?, collection: T?) {
        if (collection == null) {
            out?.nullValue()
            return
        }
        out?.beginObject()
        out?.name("elementType")
        out?.value(elementType.toString())
        out?.name("size")
        out?.value((collection as Collection<*>).size)
        out?.endObject()
    }

    override fun read(reader: JsonReader?): T? {
        return null
    }
}
