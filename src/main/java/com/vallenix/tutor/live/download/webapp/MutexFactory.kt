/*
 * Creates a new unlocked Mutex each time it is invoked as a function.
 */
package com.vallenix.tutor.live.download.webapp

import kotlinx.coroutines.sync.Mutex

internal object MutexFactory : () -> Mutex {

    override fun invoke(): Mutex = createMutex()

    fun createMutex(): Mutex {
        return Mutex()
    }
}
