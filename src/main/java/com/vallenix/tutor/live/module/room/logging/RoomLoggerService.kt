package com.vallenix.tutor.live.module.room.logging

import com.vallenix.tutor.live.frog.FrogLogger

/**
 * Room 级别的 logger 服务，对于同一个 Room，所有业务可以共用一个这个 logger
 */
interface RoomLoggerService {
    /**
     * Every business in one room shares the single logger returned here.
     */
    fun getLogger(): FrogLogger
}
