/*
 * Holds the room's shared FrogLogger behind RoomLoggerService; setLogger must run before
 * getLogger, or reading the lateinit field throws UninitializedPropertyAccessException.
 */
package com.vallenix.tutor.live.module.room.logging

import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.room.annotation.ServiceBindings

@ServiceBindings(providers = [RoomLoggerService::class])
class RoomLoggerServiceImpl : RoomLoggerService {
    private lateinit var _logger: FrogLogger

    fun setLogger(logger: FrogLogger) {
        _logger = logger
    }

    override fun getLogger(): FrogLogger = _logger
}
