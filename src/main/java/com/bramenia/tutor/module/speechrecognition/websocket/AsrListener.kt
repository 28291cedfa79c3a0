/*
 * Callbacks SpeechWebSocketClient raises for socket lifecycle events and recognized text tokens.
 */
package com.bramenia.tutor.module.speechrecognition.websocket

interface AsrListener {
    fun onConnected()
    fun onToken(token: String)
    fun onNothingRecognized()
    fun onFailure()
    fun onClosing()
    fun onClosed()
}
