/*
 * Holds the Hollywood Actor settings in one process-wide object. Private vars are exposed through
 * read-only properties and changed through chainable @JvmStatic setters, so Java code can write
 * ActorConfig.setEnabled(true).setIp(...). ChannelConnector reads ip when it builds its URL and
 * userContext after the socket opens.
 */
package com.bramenia.android.module.hollywood_actor.config

import com.bramenia.android.module.hollywood_actor.connector.UserContext

object ActorConfig {

    val isEnabled: Boolean
        get() = enabled
    val ip: String
        get() = ip_
    val callback: Any?
        get() = callback_
    val userContext: UserContext?
        get() = userContext_

    private var enabled: Boolean = false
    private var ip_: String = "127.0.0.1"
    private var callback_: Any? = null
    private var userContext_: UserContext? = null

    /**
     * 是否开启Hollywood Actor
     */
    @JvmStatic
    fun setEnabled(b: Boolean): ActorConfig {
        enabled = b
        return this
    }

    /**
     * 设置给工作台发送Actor消息的目标IP，缺省127.0.0.1
     */
    @JvmStatic
    fun setIp(ip: String): ActorConfig {
        ip_ = ip
        return this
    }

    /**
     * 接收Actor指令的object
     */
    @JvmStatic
    fun setCallback(obj: Any?): ActorConfig {
        callback_ = obj
        return this
    }

    /**
     * 将当前用户的userId，episodeId，teamId传输给Actor
     */
    @JvmStatic
    fun setUserContext(userContext: UserContext): ActorConfig {
        userContext_ = userContext
        return this
    }

    /**
     * Checks that a callback has been set and that ip is not blank; Kotlin assert throws
     * AssertionError only when JVM assertions are enabled.
     */
    fun validate() {
        assert(callback != null)
        assert(ip.isNotBlank())
    }

    override fun toString(): String {
        return "ActorConfig: enabled = $enabled," +
                "ip = $ip," +
                "callback = $callback"
    }
}
