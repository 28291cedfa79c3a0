/*
 * Checks once, lazily, whether the app's class loader can find the Flutter native library, and
 * keeps the most recent crash as a message and stack pair. isEnabled triggers the check on its
 * first call and returns the cached answer after that. recordCrash overwrites lastCrash and logs
 * it.
 */
package com.bramenia.tutor.flutter

import android.util.Log
import dalvik.system.BaseDexClassLoader

/**
 * Where the app stands with its embedded Flutter pages: whether the Flutter engine can run in this
 * install, and the crashes to hand to the Flutter side.
 */
object FlutterEnv {

    private const val TAG = "FlutterEnv"
    private const val ENGINE_LIBRARY = "flutter"

    /** The last crash recorded for Flutter: message and stack, or null when none was. */
    @Volatile
    var lastCrash: Pair<String?, String?>? = null
        private set

    private val enabled: Boolean by lazy {
        // The engine is a native library packaged with the app; without it no Flutter page can run.
        val loader = FlutterEnv::class.java.classLoader
        // A loader that is not a BaseDexClassLoader counts as not found, so Flutter pages stay
        // off.
        val found = (loader as? BaseDexClassLoader)?.findLibrary(ENGINE_LIBRARY) != null
        if (!found) {
            Log.i(TAG, "Flutter engine library not packaged; Flutter pages are off")
        }
        found
    }

    /** True when the Flutter engine is packaged with the app, so Flutter pages may be opened. */
    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /** Keeps a crash that the crash reporter caught, for the Flutter side to report. */
    @JvmStatic
    fun recordCrash(errorMessage: String?, errorStack: String?) {
        // Either part may be null. Example: recordCrash(null, stack) keeps the pair with a null
        // message.
        lastCrash = errorMessage to errorStack
        Log.e(TAG, "crash recorded for Flutter: $errorMessage\n$errorStack")
    }
}
