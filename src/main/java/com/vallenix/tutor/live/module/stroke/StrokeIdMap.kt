/*
 * Maps integer keys to stroke ids and returns 1001 for any key that was never stored.
 */
package com.vallenix.tutor.live.module.stroke

// 1001 is the default stroke id, 1002 the secondary one
class StrokeIdMap {
    private val idMap = mutableMapOf<Int, Int>()
    private val strokeIds = intArrayOf(1001, 1002)

    fun putStrokeId(key: Int, strokeId: Int) {
        idMap[key] = strokeId
    }

    fun getStrokeId(key: Int): Int {
        // A stored value is returned as is, even if it is neither 1001 nor 1002.
        return idMap[key] ?: 1001
    }

    fun getDefaultStrokeId(): Int = 1001

    fun getSecondaryStrokeId(): Int = 1002
}
