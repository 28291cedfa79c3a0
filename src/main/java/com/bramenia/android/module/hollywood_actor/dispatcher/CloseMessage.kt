/*
 * Message variant for the "Close" type, carrying only its type tag.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

class CloseMessage(type: String) : Message(type)
