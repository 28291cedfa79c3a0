/*
 * Logs under tags prefixed with push-log-; errors are always written, while info and debug output
 * appears only after setDebugEnabled(true).
 */
package com.vallenix.android.solar.pushcommon

import android.util.Log

object PushLog {
    private var debugEnabled = false

    private fun tagOf(o: Any): String {
        // A String is used as given, a Class by its simple name, anything else by its runtime
        // class name: tagOf("PushTargetManager") gives push-log-PushTargetManager.
        return "push-log-" + when (o) {
            is String -> o
            is Class<*> -> o.simpleName
            else -> o.javaClass.simpleName
        }
    }

    /**
     * JvmOverloads lets Java callers omit the throwable.
     */
    @JvmOverloads
    fun error(context: Any, msg: String, e: Throwable? = null) {
        if (e != null) {
            Log.e(tagOf(context), msg, e)
        } else {
            Log.e(tagOf(context), msg)
        }
    }

    @JvmOverloads
    fun info(context: Any, msg: String, e: Throwable? = null) {
        if (debugEnabled) {
            if (e != null) {
                Log.i(tagOf(context), msg, e)
            } else {
                Log.i(tagOf(context), msg)
            }
        }
    }

    fun debug(context: Any, msg: String) {
        if (debugEnabled) {
            Log.d(tagOf(context), msg)
        }
    }

    fun debug(context: Any, msg: String, e: Throwable) {
        if (debugEnabled) {
            Log.d(tagOf(context), msg, e)
        }
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }
}
