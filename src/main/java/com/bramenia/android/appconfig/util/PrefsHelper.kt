/*
 * Reads and writes single typed values in private SharedPreferences files. putValue and getValue
 * both accept only String, Int, Boolean, Float and Long, and throw UnsupportedOperationException
 * for anything else.
 */
package com.bramenia.android.appconfig.util

import android.content.Context
import android.content.SharedPreferences

import kotlin.reflect.KClass

internal object PrefsHelper {

    /**
     * open preferences
     */
    fun openPrefs(context: Context, name: String): SharedPreferences
            = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * @param p SharedPreferences instance
     * @param key
     * @param o value, supported type is: String, Int, Long, Float, Boolean
     *
     */
    fun putValue(p: SharedPreferences, key: String, o: Any?) {
        // Each branch opens its own editor and saves with apply, which writes to disk
        // asynchronously; a null value goes through putString as a null String.
        when (o) {
            is String, null -> p.edit().run {
                putString(key, o as? String)
                apply()
            }
            is Int -> p.edit().run {
                putInt(key, o)
                apply()
            }
            is Boolean -> p.edit().run {
                putBoolean(key, o)
                apply()
            }
            is Float -> p.edit().run {
                putFloat(key, o)
                apply()
            }
            is Long -> p.edit().run {
                putLong(key, o)
                apply()
            }
            else -> throw UnsupportedOperationException("invalid parameter")
        }
    }

    /**
     * The fallback handed to SharedPreferences is value when it has the requested type, otherwise
     * -1, false, -1.0f or -1L; for example getValue(p, "n", null, Int::class) on a missing key
     * gives -1.
     */
    inline fun <T> getValue(p: SharedPreferences, key: String, value: T?, classType: KClass<*>): T? {
        return when (classType) {
            String::class -> p.getString(key, value as? String) as? T
            Int::class -> p.getInt(key, value as? Int ?: -1) as? T
            Boolean::class -> p.getBoolean(key, value as? Boolean ?: false) as? T
            Float::class -> p.getFloat(key, value as? Float ?: -1.0f) as? T
            Long::class -> p.getLong(key, value as? Long ?: -1L) as? T
            else -> throw UnsupportedOperationException("invalid parameter")
        }
    }
}
