/*
 * Maps lowercase wire strings to ordinal kinds, each carrying a prefix and suffix string. Gson can
 * read it through the SerializedName tags or through Deserializer, which routes to fromValue.
 */
package com.bramenia.tutor.model.common.lesson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

enum class OrdinalType(val value: String, val prefix: String, val suffix: String) {
    @SerializedName("default")
    DEFAULT("default", "", ""),

    @SerializedName("day")
    DAY("day", "第", "天"),

    @SerializedName("week")
    WEEK("week", "第", "周");


    companion object {
        /**
         * Compares case-insensitively, so "Week" gives WEEK; any unmatched text yields DEFAULT
         * rather than throwing.
         */
        fun fromValue(text: String): OrdinalType {
            for (type in OrdinalType.values()) {
                if (type.value.equals(text, ignoreCase = true)) {
                    return type
                }
            }
            return DEFAULT
        }

        class Deserializer : JsonDeserializer<OrdinalType> {

            override fun deserialize(json: JsonElement, typeOfT: Type,
                                     context: JsonDeserializationContext): OrdinalType {
                return parseElement(json, typeOfT, context)
            }

            @Throws(JsonParseException::class)
            fun parseElement(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): OrdinalType {
                // A JSON object or null here makes asString throw instead of falling back to
                // DEFAULT.
                return OrdinalType.fromValue(json.asString)
            }
        }
    }
}
