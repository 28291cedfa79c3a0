/*
 * Maps the newsType text of a news item to an enum value. This works both through Gson names and
 * through a lenient lookup that the custom deserializer uses.
 */
package com.bramenia.tutor.module.moment.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Kind of a moment news item (the "newsType" field): a comment on a moment, a reply to a comment,
 * a praise, or a new fan. DEFAULT stands for any other value.
 */
enum class MomentNewsType(val value: String) {
    /**
     * Gson's default enum mapping uses these names when the deserializer below is not registered.
     */
    @SerializedName("default")
    DEFAULT("default"),

    @SerializedName("comment")
    COMMENT("comment"),

    @SerializedName("replyComment")
    REPLY_COMMENT("replyComment"),

    @SerializedName("praise")
    PRAISE("praise"),

    @SerializedName("fans")
    FANS("fans");

    companion object {
        fun fromValue(text: String): MomentNewsType {
            for (type in values()) {
                // Case is ignored, so "Comment" gives COMMENT; text that matches no value gives
                // DEFAULT.
                if (type.value.equals(text, ignoreCase = true)) {
                    return type
                }
            }
            // Unknown text maps to DEFAULT.
            return DEFAULT
        }

        class Deserializer : JsonDeserializer<MomentNewsType> {

            @Throws(JsonParseException::class)
            override fun deserialize(json: JsonElement, typeOfT: Type?,
                                     context: JsonDeserializationContext?): MomentNewsType {
                // Reads the element as a string and looks it up with fromValue, so unknown text
                // becomes DEFAULT.
                return fromValue(json.asString)
            }
        }
    }
}
