/*
 * One recognition session across three calls. Only init and stop carry beans; start takes no
 * arguments, so it has none of its own settings to apply.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeStopBean

/**
 * Speech recognition (spoken-answer grading) driven by the page.
 */
interface SpeakGraderDelegate {
    fun initSpeechRecognize(bean: SpeakGradeInitBean?)

    fun startSpeechRecognize()

    fun stopSpeechRecognize(bean: SpeakGradeStopBean?)
}
