package com.bramenia.tutor.module.speechrecognition.config

/**
 * 语音识别 websocket 连接配置
 */
interface SpeechSupport {

    /**
     * asr 应用 id
     */
    val appId: String

    /**
     * asr 应用标识
     */
    val appKey: String

    /**
     * asr 应用密钥
     */
    val appSecret: String

    /**
     * init 消息签名
     */
    val signature: String

    /**
     * asr 接口地址
     */
    val webSocketUrl: String

}
