/*
 * Gives a single call that shuts down the SDK's local engine by delegating to EngineSdk.
 */
package com.vallenix.tutor.engine.agent.acl

import com.vallenix.engine.sdk.api.EngineSdk

object LocalEngine {
    private var device: DeviceApi = AclDeviceEngine
    private var mediaPlayer: MediaPlayerApi = MediaPlayerEngineImpl

    fun stopLocalEngine(): Unit {
        EngineSdk.stopLocalEngine()
    }
}
