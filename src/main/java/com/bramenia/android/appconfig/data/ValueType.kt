/*
 * Lists the type names that BaseConfig.getValue matches against.
 */
package com.bramenia.android.appconfig.data

public enum class ValueType(public val value: String) {
    NUMBER("number"),
    TEXT("text"),
    JSON("json"),
    BOOL("bool")
}
