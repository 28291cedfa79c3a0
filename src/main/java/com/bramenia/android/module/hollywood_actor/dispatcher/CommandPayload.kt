/*
 * Payload of a room command: a command name plus its JSON arguments.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.JsonObject

class CommandPayload(val name: String, val arguments: JsonObject) : BaseData()
