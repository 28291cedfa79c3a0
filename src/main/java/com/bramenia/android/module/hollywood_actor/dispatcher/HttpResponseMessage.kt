/*
 * Message for the URL intercept types; its payload may be null.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

class HttpResponseMessage(type: String, val payload: HttpResponsePayload?) : Message(type)
