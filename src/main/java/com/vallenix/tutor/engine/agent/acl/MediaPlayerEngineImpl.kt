/*
 * Singleton implementing MediaPlayerApi that holds only a logger tagged AclMediaPlayerEngine.
 */
package com.vallenix.tutor.engine.agent.acl

import com.vallenix.tutor.engine.agent.EngineLogger

object MediaPlayerEngineImpl : MediaPlayerApi{
    private val logger : EngineLogger = EngineLogger("AclMediaPlayerEngine")
}
