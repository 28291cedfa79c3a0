/*
 * Holds one configuration entry whose text value is converted on demand by getValue according to
 * valueType. The caller's default is returned when the type is unknown, parsing fails or the
 * result is null. JSON values are parsed through JsonUtils and need a target class.
 */
package com.bramenia.android.appconfig.data

import com.google.gson.JsonParseException
import com.bramenia.android.appconfig.util.JsonUtils

import java.security.InvalidParameterException
import java.util.Locale

public data class BaseConfig(
        val key: String,
        val needAnalysis: Boolean,
        val gray: Boolean,
        val valueType: String,
        val value: String) {

    /**
     * Builds a readable summary of every field except key.
     */
    override fun toString(): String {
        return StringBuilder("")
                .apply {
                    append("value: ")
                    append(value)
                    append("; valueType: ")
                    append(valueType)
                    append("; needAnalysis: ")
                    append(needAnalysis)
                    append("; gray: ")
                    append(gray)
                }.toString()
    }

    /**
     * Example: valueType "number" with value "12" gives 12, while value "abc" raises
     * NumberFormatException, which is caught and defaultValue returned.
     */
    internal fun <T> getValue(defaultValue: T, classType: Class<T>? = null): T {
        if (this.valueType == ValueType.JSON.value && classType == null) {
            throw InvalidParameterException("if valueType is json, classType must not be null")
        }
        return try {
            val value = when (valueType.toLowerCase(Locale.getDefault())) {
                // Only "true", in any letter case, becomes true; any other text gives false rather
                // than an error.
                ValueType.BOOL.value -> value.toBoolean()
                ValueType.NUMBER.value -> value.toInt()
                ValueType.TEXT.value -> value
                ValueType.JSON.value -> JsonUtils.fromJson(value, classType!!)
                else -> defaultValue
            } as T?
            value ?: defaultValue
        } catch (ex: JsonParseException) {
            ex.printStackTrace()
            defaultValue
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            defaultValue
        }
    }

    /**
     * Reports the gray flag as "hit" when set and "miss" otherwise.
     */
    internal fun getValueGrayValue(): String {
        return if (gray) {
            "hit"
        } else {
            "miss"
        }
    }
}
