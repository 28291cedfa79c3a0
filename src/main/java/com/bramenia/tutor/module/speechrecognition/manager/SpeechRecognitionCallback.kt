package com.bramenia.tutor.module.speechrecognition.manager

import com.bramenia.tutor.module.speechrecognition.config.Language

/**
 * 语音识别回调
 */
interface SpeechRecognitionCallback {

    /**
     * 服务连接建立
     * 服务连接建立时，代表可以开始送语音进行识别了
     */
    fun onServiceConnected()

    /**
     * onRecognitionEnded 之前一定会调用 onRecognitionStarted
     */
    fun onRecognitionStarted(cause: SpeechRecognitionStartCause)

    /**
     * 语音识别出错
     */
    fun onError(error: SpeechRecognitionError)

    /**
     * 返回识别结果
     * @param result 识别结果
     * @param language 识别结果对应的语言
     */
    fun onResult(result: String, language: Language)

    /**
     * 后端接口没有返回结果
     */
    fun onNoResult()

    /**
     * onRecognitionEnded 一定在 onRecognitionStarted 之后被调用
     */
    fun onRecognitionEnded(endCause: SpeechRecognitionEndCause)

    /**
     * 回调 vad 超时的情况
     */
    fun onNoSpeechTimeout()
}
