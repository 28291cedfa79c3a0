/*
 * Picks the ReplayPageQuestion subclass for a JSON question by reading its integer "type" field,
 * then parses the whole element as that class through GsonHelper.
 */
package com.vallenix.tutor.live.module.replayquiz.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.bramenia.android.common.helper.GsonHelper

import java.lang.reflect.Type

class ReplayPageQuestionDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(jsonElement: JsonElement?, type: Type?, jsonDeserializationContext: JsonDeserializationContext?): Any? {
        return parseQuestion(jsonElement, type, jsonDeserializationContext)
    }

    fun parseQuestion(
            jsonElement: JsonElement?,
            type: Type?,
            jsonDeserializationContext: JsonDeserializationContext?
    ): ReplayPageQuestion {
        try {
            // A missing "type" field gives null, which falls through to the unknown branch.
            val typeInt = jsonElement?.asJsonObject?.get("type")?.asInt
            return when (typeInt) {
                // Types 1 to 3 are choice questions and 61 is blank filling; anything else becomes
                // ReplayUnknownQuestion.
                1, 2, 3 -> GsonHelper.fromJson5(jsonElement, ReplayChoiceQuestion::class.java)!!
                61 -> GsonHelper.fromJson5(jsonElement, ReplayBlankFillingQuestion::class.java)!!
                else -> GsonHelper.fromJson5(jsonElement, ReplayUnknownQuestion::class.java)!!
            }
        } catch (e: Throwable) {
            // Any failure, including a !! on a null parse result, surfaces as JsonParseException.
            throw JsonParseException(e)
        }
    }
}
