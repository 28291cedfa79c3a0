/*
 * Hands out one shared ReentrantLock per key and counts its holders, dropping the map entry when
 * the last holder releases. Both methods synchronize on the object, but the returned lock is never
 * locked here, so callers must lock and unlock it themselves.
 */
package com.vallenix.tutor.live.util

import java.util.concurrent.locks.ReentrantLock

object KeyedLockManager {
	private val locksByKey: HashMap<Any, RefCountedLock> = hashMapOf()

	@Synchronized
	fun acquireLock(lockedObject: Any): ReentrantLock {
		val lock = locksByKey[lockedObject]
		if (lock != null) {
			lock.refCount++
			return lock
		}
		return RefCountedLock().also {
			it.refCount++
			locksByKey[lockedObject] = it
		}
	}

	@Synchronized
	fun releaseLock(lockedObject: Any, reentrantLock: ReentrantLock) {
		// Locks not created by this object carry no count and are ignored.
		if (reentrantLock !is RefCountedLock) {
			return
		}
		reentrantLock.refCount--
		if (reentrantLock.refCount <= 0) {
			locksByKey.remove(lockedObject)
		}
	}

	private class RefCountedLock : ReentrantLock() {
		var refCount: Int = 0
	}
}
