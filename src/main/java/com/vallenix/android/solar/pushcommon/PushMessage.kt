package com.vallenix.android.solar.pushcommon

/**
 * 通过push sdk 接收到的 alert 消息
 */
class PushMessage(
    //消息内容
    val content: String,
    //消息标题
    val title: String,
    //消息描述
    val description: String
)
