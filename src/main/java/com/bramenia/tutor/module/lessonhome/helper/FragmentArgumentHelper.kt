/*
 * Keeps Bundles in a process-wide map keyed by Fragment class, so a caller can stash arguments for
 * a fragment type and later read, check or remove them. Every entry is dropped when
 * ForegroundTracker fires its stop listener, so readers must handle a missing bundle, which
 * reportArgumentLost can log.
 */
package com.bramenia.tutor.module.lessonhome.helper

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import com.bramenia.android.common.helper.ForegroundTracker
import com.bramenia.tutor.infra.debug.LogEvent

object FragmentArgumentHelper {

    init {
        ForegroundTracker.addStopListener {
            clearArguments()
        }
    }

    /**
     * Holds one bundle per class; putting again for the same class replaces the earlier bundle.
     */
    private val argumentBundles: ArrayMap<Class<out Fragment>, Bundle> = ArrayMap()

    fun putArguments(key: Class<out Fragment>, value: Bundle) {
        argumentBundles[key] = value
    }

    fun getArguments(key: Class<out Fragment>): Bundle? = argumentBundles[key]

    fun hasArguments(key: Class<out Fragment>): Boolean = argumentBundles[key] != null

    fun removeArguments(argumentKey: Class<out Fragment>) {
        argumentBundles.remove(argumentKey)
    }

    fun reportArgumentLost(currentClass: Class<out Fragment>) {
        LogEvent.create("/debug/FragmentArgumentHelper/argumentDataLost")
                .put("className", currentClass.name)
                .send()
    }

    fun clearArguments() {
        argumentBundles.clear()
    }
}
