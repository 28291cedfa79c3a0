/*
 * Carries schema strings and a close flag. Because the schemas are held in an array, equality and
 * hashing are written by hand.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class OpenSchemaBean(
    val schemas: Array<String> = emptyArray(),
    val close: Boolean = false
) : BaseBean2() {

    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as OpenSchemaBean

        if (!schemas.contentEquals(other.schemas)) return false
        return close == other.close
    }

    override fun hashCode(): Int {
        // Uses the content hash so that beans whose arrays match, and which are therefore equal,
        // hash alike.
        return schemas.contentHashCode() * 31 + close.hashCode()
    }

    companion object ErrorCode {
        const val ERROR_OTHER = 1900
        const val ERROR_NO_SCHEMA_MATCHED = 1901
    }
}
