/*
 * Wraps one shared Gson instance so callers serialize and parse JSON without building their own.
 */
package com.bramenia.android.appconfig.util

import com.google.gson.Gson

import java.lang.reflect.Type

/**
 * Json Utils
 */
public object JsonUtils {

    private val gson: Gson = Gson()

    @JvmStatic
    public fun toJson(src: Any): String {
        return gson.toJson(src)
    }

    @JvmStatic
    public fun <T> fromJson(jsonStr: String, type: Type): T {
        return gson.fromJson(jsonStr, type)
    }

    @JvmStatic
    public fun <T> fromJson(jsonStr: String, clazz: Class<T>): T {
        return gson.fromJson(jsonStr, clazz)
    }
}
