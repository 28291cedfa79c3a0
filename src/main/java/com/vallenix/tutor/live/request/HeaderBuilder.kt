/*
 * Builds a LarkV2.Header through chained calls, collecting values to set in one map and keys to
 * remove in a separate set. getHeader returns the same mutable object.
 */
package com.vallenix.tutor.live.request

import com.vallenix.engine.sdk.api.LarkV2

class HeaderBuilder {
    private val header: LarkV2.Header = LarkV2.Header()

    fun putHeader(key: String, value: String?): HeaderBuilder {
        ensureStrValues()
        header.strValues[key] = value
        return this
    }

    fun removeHeader(key: String): HeaderBuilder {
        ensureRemoveStrValues()
        // Only records the key in removeStrValues; a value for it already put in strValues stays
        // there.
        header.removeStrValues.add(key)
        return this
    }

    fun getHeader() = header

    private fun ensureStrValues() {
        if (header.strValues == null) {
            header.strValues = LinkedHashMap()
        }
    }

    private fun ensureRemoveStrValues() {
        if (header.removeStrValues == null) {
            // LinkedHashSet keeps removal keys unique and in the order they were added.
            header.removeStrValues = LinkedHashSet()
        }
    }
}
