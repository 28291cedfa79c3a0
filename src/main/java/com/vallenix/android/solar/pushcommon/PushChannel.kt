package com.vallenix.android.solar.pushcommon

import android.content.Context

/**
 * Push SDK 描述
 */
interface PushChannel {

    /**
     * 注册 Push SDK
     * @param context 上下文
     */
    fun register(context: Context)

    /**
     * 打开或关闭 Push SDK 渠道
     * @param context 上下文
     * @param enable 是否开启
     */
    fun setPushEnabled(context: Context, enable: Boolean)

    /**
     * 设置 push 回调 (应该先于 {@link PushChannel#setPushEnabled} 调用)
     * @param callback 用于处理 push 逻辑
     */
    fun setCallback(callback: PushCallback?)
    /**
     * Receives the token and channel id once the SDK obtains them; PushTargetManager uses this to
     * persist both for later registration.
     */
    fun setTokenListener(listener: TokenListener)

    /**
     * 刷新当前token
     * @param context 上下文
     */
    fun refresh(context: Context)

    /**
     * 检查 push SDK 是否可用于当前环境
     * 仅用于确定应该开启哪个 SDK (可能存在多个可用 SDK 的情况)
     */
    fun isAvailable(context: Context): Boolean
}
