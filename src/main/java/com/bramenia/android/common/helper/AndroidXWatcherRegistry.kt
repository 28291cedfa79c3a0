/*
 * Holds one lazily created watcher, built on the first registerWatcher call and then reused for
 * every activity passed in, so every registration goes through the same instance.
 */
package com.bramenia.android.common.helper

import android.app.Activity
import androidx.fragment.app.FragmentManager

object AndroidXWatcherRegistry {

    private val androidxWatcher: AndroidXFragmentLifeCycleWatcher by lazy { AndroidXFragmentLifeCycleWatcher() }

    fun registerWatcher(activity: Activity, lifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks) {
        getWatcher().attachCallbacks(activity, lifecycleCallbacks)
    }

    private fun getWatcher(): AndroidXFragmentLifeCycleWatcher {
        return androidxWatcher
    }
}
