package com.vallenix.android.solar.pushcommon

import android.content.Context

/**
 * 接收 push 消息的回调
 */
interface PushCallback {

    /**
     * 接收到消息
     * @param context 上下文
     * @param message message
     */
    fun onMessageReceived(context: Context, message: PushMessage)

    /**
     * 通知栏消息被点击
     * @param context 上下文
     * @param message message
     */
    fun onMessageOpened(context: Context, message: PushMessage)

    /**
     * 通知栏消息被删除
     * @param context 上下文
     * @param message message
     */
    fun onMessageCleared(context: Context, message: PushMessage)
}
