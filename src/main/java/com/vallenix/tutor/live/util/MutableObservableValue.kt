/*
 * An ObservableValue whose setValue is public, so any holder can change the value and notify
 * observers.
 */
package com.vallenix.tutor.live.util

class MutableObservableValue<T>(initValue: T) : ObservableValue<T>(initValue) {
	public override fun setValue(value: T) {
		super.setValue(value)
	}
}
