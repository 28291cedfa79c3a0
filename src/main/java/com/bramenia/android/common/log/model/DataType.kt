/*
 * Log data kinds with integer codes; unmatched codes fall back to UNKNOWN.
 */
package com.bramenia.android.common.log.model

enum class DataType(val typeCode: Int) {
    UNKNOWN(-1),
    HEADER(1),
    ENTRY(2);

    companion object {
        fun fromTypeCode(code: Int): DataType {
            return values().firstOrNull { it.typeCode == code } ?: UNKNOWN
        }
    }
}
