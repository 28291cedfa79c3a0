package com.vallenix.android.solar.pushcommon

/**
 * Channel ids are plain ints; RegisterTask treats a stored value of zero or below as not yet
 * known.
 */
interface TokenListener {
    /**
     * 当前 {@link PushChannel} token获取成功
     *
     * @param token 用于区分设备
     * @param pushChannel push SDK，类型待定义
     */
    fun onTokenReceived(token: String, pushChannel: Int)
}
