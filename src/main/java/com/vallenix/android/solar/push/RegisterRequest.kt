package com.vallenix.android.solar.push

/**
 * Throws InterruptedException so a cancelled polling thread can stop in the middle of a request.
 */
interface RegisterRequest {
    /**
     * 尝试向服务注册 token
     * @param token 当前推送sdk生成的token
     * @param channel 推送渠道
     * @return true表示注册成功, false表示失败或不需要注册
     */
    @Throws(InterruptedException::class)
    fun tryRegister(token: String, channel: Int): Boolean
}
