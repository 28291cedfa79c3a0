/*
 * Gives Gson a Bitmap summary: a JSON object holding the bitmap's byte count instead of its
 * pixels.
 */
package com.vallenix.tutor.varys.serialization

import android.graphics.Bitmap
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class BitmapTypeAdapter : TypeAdapter<Any?>() {

    override fun read(reader: JsonReader?): Any? {
        return readBitmap(reader)
    }

    override fun write(writer: JsonWriter?, o: Any?) {
        writeBitmap(writer, o as Bitmap?)
    }

    /**
     * A 1024-byte bitmap becomes {"size":1024}. A null bitmap becomes {"size":null}, because a
     * null number is written as JSON null.
     */
    fun writeBitmap(writer: JsonWriter?, bitmap: Bitmap?) {
        writer?.beginObject()
        writer?.name("size")
        writer?.value(bitmap?.byteCount)
        writer?.endObject()
    }

    fun readBitmap(reader: JsonReader?): Bitmap? {
        return null
    }
}
