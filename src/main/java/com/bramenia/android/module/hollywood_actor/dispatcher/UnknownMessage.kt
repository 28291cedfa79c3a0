/*
 * Fallback for any message type the deserializer does not recognise.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

class UnknownMessage(type: String) : Message(type)
