/*
 * Each invocation creates a new Mutex, so the object serves as a () -> Mutex function.
 */
package com.bramenia.android.carp.dispatcher

import kotlinx.coroutines.sync.Mutex

internal object MutexFactoryAlt : () -> Mutex {
    override operator fun invoke(): Mutex = createMutex()

    fun createMutex(): Mutex = Mutex()
}
