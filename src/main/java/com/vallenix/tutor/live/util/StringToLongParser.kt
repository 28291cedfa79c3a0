/*
 * Parses a decimal string to Long and falls back to a per-character sum when parsing gives null or
 * 0; an empty string gives 0.
 */
package com.vallenix.tutor.live.util

object StringToLongParser {
	@JvmStatic
	fun parseLong(numStr: String): Long {
		var ret: Long = numStr.toLongOrNull() ?: 0
		if (ret == 0L) {
			numStr.forEach {
				// Each char adds its offset from '0', so "1x" gives 1*10 + 72 = 82.
				ret = ret * 10 + (it - '0')
			}
		}
		return ret
	}
}
