/*
 * Logs markInit with the wall-clock time in milliseconds as an extra, through one EngineLogger
 * shared by all calls.
 */
package com.vallenix.tutor.engine.agent.acl

import com.vallenix.tutor.engine.agent.EngineLogger

/**
 * Records when LiveAclProtocol starts a session, so the engine log shows each ACL init.
 */
object AclDiagnostics {
    private val logger = EngineLogger("AclDiagnostics")

    @JvmStatic
    fun markInit() {
        logger.addExtra("time", System.currentTimeMillis()).info("markInit")
    }
}
