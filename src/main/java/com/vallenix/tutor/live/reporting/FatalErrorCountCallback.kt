/*
 * Callback interface that receives a fatal error count as an Int.
 */
package com.vallenix.tutor.live.reporting

interface FatalErrorCountCallback {
    fun onResult(count: Int)
}
