/*
 * Turns a JSON channel message into the concrete Message subclass named by its "type" field. The
 * field is read first, and then the whole object is mapped again as that class, so field names
 * must match the subclass constructor parameters. Any type not listed becomes UnknownMessage
 * rather than an error.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zensazo.android.common.json.JsonMapper

import java.lang.reflect.Type

class MessageDeserializer : JsonDeserializer<Message> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Message {
        return json.parseMessage(type, context)
    }

    private fun JsonElement.parseMessage(typeOfT: Type, context: JsonDeserializationContext): Message {
        return try {
            // Both intercept types map to HttpResponseMessage. A missing "type" field or a
            // non-object input throws here, and the catch below rewraps it as JsonParseException.
            when (this.asJsonObject.get("type").asString) {
                "RoomCommand" -> JsonMapper.parseJsonObject(this, RoomCommandMessage::class.java)
                "Close" -> JsonMapper.parseJsonObject(this, CloseMessage::class.java)
                "SetUrlIntercept" -> JsonMapper.parseJsonObject(this, HttpResponseMessage::class.java)
                "ClearUrlIntercept" -> JsonMapper.parseJsonObject(this, HttpResponseMessage::class.java)
                else -> JsonMapper.parseJsonObject(this, UnknownMessage::class.java)
            }
        } catch (e: Throwable) {
            throw JsonParseException(e)
        }
    }
}
