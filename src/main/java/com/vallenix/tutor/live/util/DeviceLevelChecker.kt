/*
 * Maps the running SDK level to a DeviceLevel once, when the object loads; API 25 and below counts
 * as low-end.
 */
package com.vallenix.tutor.live.util

import android.os.Build

object DeviceLevelChecker {
	private val level = when (Build.VERSION.SDK_INT) {
		in 0..20 -> DeviceLevel.LOWEST
		in 21..22 -> DeviceLevel.LOW
		in 23..25 -> DeviceLevel.MIDDLE
		else -> DeviceLevel.HIGH
	}

	fun isLowEndDevice(): Boolean {
		// Enum order is LOWEST < LOW < MIDDLE < HIGH, so API 23 (MIDDLE) is low-end and API 26
		// (HIGH) is not.
		return this.level <= DeviceLevel.MIDDLE
	}
}
