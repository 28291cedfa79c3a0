/*
 * Callback that ObservableValue invokes with each new value.
 */
package com.vallenix.tutor.live.util

interface ValueObserver<T> {
	fun onChanged(value: T)
}
