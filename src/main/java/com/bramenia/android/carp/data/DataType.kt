/*
 * Gives each record kind its type code, and fromTypeCode returns UNKNOWN for any code other than 1
 * or 2.
 */
package com.bramenia.android.carp.data

internal enum class DataType(val typeCode: Int) {
    UNKNOWN(-1),
    HEADER(1),
    ENTRY(2);

    companion object {
        fun fromTypeCode(code: Int): DataType {
            for (type in values()) {
                if (type.typeCode == code) return type
            }
            return UNKNOWN
        }
    }
}
