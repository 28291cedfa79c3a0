/*
 * Builds AclProtocol instances. Each call returns a new LiveAclProtocol, and both branches give it
 * a freshly made PreAclLiveEngineService, the second through the constructor's default argument.
 */
package com.vallenix.tutor.engine.agent.audio

import com.vallenix.tutor.engine.agent.preacl.live.PreAclLiveEngineService

/**
 * 直播协议工厂
 */
object ProtocolFactory {

    /**
     * 是否使用 PreAclEngine
     */
    private var preAclMode = false

    /**
     * 创建直播音视频协议实例
     *
     * @return AclProtocol 实例
     */
    @JvmStatic
    fun createProtocol(): AclProtocol {
        return if (preAclMode) {
            LiveAclProtocol(PreAclLiveEngineService())
        } else {
            LiveAclProtocol()
        }
    }
}
