package com.vallenix.tutor.live.util

/**
 * Order matters: comparisons rely on LOWEST < LOW < MIDDLE < HIGH.
 */
enum class DeviceLevel {
	LOWEST, //<多数是API21之前的
	LOW, //API21-22
	MIDDLE, //API23-25
	HIGH, //其它，API26+
}
