/*
 * Turns rank JSON into the LiveRank subclass chosen by its rankKey. The key is tested against each
 * LiveRankEnum regex, and the class of the first matching entry is parsed from the same JSON
 * element. Any other case yields a DefaultLiveRank.
 */
package com.vallenix.tutor.live.module.liverank

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.bramenia.android.common.helper.GsonHelper
import java.lang.reflect.Type
import java.util.regex.Pattern

class LiveRankDeserializer : JsonDeserializer<Any> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, deserializationContext: JsonDeserializationContext?): Any {
        return deserializeRank(jsonElement, type, deserializationContext)
    }

    fun deserializeRank(jsonElement: JsonElement?, type: Type?, deserializationContext: JsonDeserializationContext?): LiveRank {
        try {
            val rank: LiveRank? = jsonElement?.asJsonObject
                    ?.get("rankKey")?.asString?.let {
                        // Both pattern and key are lower-cased, so case is ignored.
                        // Pattern.matches needs the whole key to fit, so trailing characters after
                        // the digits match no entry.
                        LiveRankEnum.values().find { lre ->
                            Pattern.matches(lre.regex.toLowerCase(), it.toLowerCase())
                        }
                    }
                    ?.clazz?.let {
                        GsonHelper.fromJson(jsonElement, it)
                    }
            if (rank != null) {
                return rank
            }
            // Reached when the element or its rankKey is null, no entry matches, or the parse
            // returns null.
            return DefaultLiveRank()
        } catch (t: Throwable) {
            // Any failure, such as an element that is not an object, is rethrown as a
            // JsonParseException.
            throw JsonParseException(t)
        }
    }
}
