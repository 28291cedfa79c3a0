package com.bramenia.tutor.module.speechrecognition.manager

/**
 * 语音识别结束原因
 */
enum class SpeechRecognitionEndCause {
    /**
     * 手动结束
     */
    MANUAL,

    /**
     * 重启
     */
    RESTART,

    /**
     * 出错
     */
    ERROR
}
