package com.bramenia.tutor.module.speechrecognition.manager

/**
 * 语音识别启动原因
 */
enum class SpeechRecognitionStartCause {
    /**
     * 新的一次识别
     */
    NEW,

    /**
     * 重新识别
     */
    RESTART
}
