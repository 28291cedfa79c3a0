/*
 * Holds a value and a set of ValueObserver callbacks kept in insertion order without duplicates.
 * Setting a value notifies every observer on the setting thread while holding the object's lock. A
 * new observer can receive the current value at once.
 */
package com.vallenix.tutor.live.util

import java.util.LinkedHashSet

open class ObservableValue<T>(initValue: T) {
	private var value: T = initValue
	private val observers: MutableSet<ValueObserver<T>> = LinkedHashSet()

	fun getValue(): T {
		return value
	}

	@JvmOverloads
	@Synchronized
	fun addObserver(observer: ValueObserver<T>, emitOnceIfHasData: Boolean = false) {
		observers.add(observer)
		// Emits whatever value is held, with no check that one was ever set.
		if (emitOnceIfHasData) {
			observer.onChanged(value)
		}
	}

	@Synchronized
	fun removeObserver(observer: ValueObserver<T>) {
		observers.remove(observer)
	}

	protected open fun setValue(value: T) {
		synchronized(this) {
			this.value = value
			for (observer in observers) {
				observer.onChanged(value)
			}
		}
	}
}
