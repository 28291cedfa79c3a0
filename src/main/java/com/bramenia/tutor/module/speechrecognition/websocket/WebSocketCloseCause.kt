/*
 * Pairs each close cause with a numeric code and a reason text; the codes are 4000, 4001, 4002 and
 * 4004.
 */
package com.bramenia.tutor.module.speechrecognition.websocket

enum class WebSocketCloseCause(val code: Int, val reason: String) {
    FAILURE(4000, "web socket connect onFailure"),
    ON_CLOSE(4001, "web socket connect onClose"),
    SEND_MSG_EXCEPTION(4002, "send message throws IO exception"),
    MANUAL_CLOSE(4004, "manual close")
}
