package com.bramenia.tutor.module.speechrecognition.manager

/**
 * 语音识别过程出错
 */
enum class SpeechRecognitionError {
    /**
     * 启动录音设备出错
     */
    START_RECORDING_FAILURE,

    /**
     * 没有网络
     */
    NO_NETWORK,

    /**
     * 语音识别服务连接出错
     */
    SPEECH_RECOGNITION_SERVICE_CONNECTION_ERROR
}
