/*
 * Registers fragment lifecycle callbacks on an activity's support fragment manager. It can be
 * called directly or used as a two-argument function, because invoke only forwards to
 * attachCallbacks.
 */
package com.bramenia.android.common.helper

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zensazo.android.common.app.env.Logger2

class AndroidXFragmentLifeCycleWatcher : Function2<Activity, FragmentManager.FragmentLifecycleCallbacks, Unit> {
    override fun invoke(activity: Activity, callbacks: FragmentManager.FragmentLifecycleCallbacks) {
        attachCallbacks(activity, callbacks)
    }

    fun attachCallbacks(activity: Activity, fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks) {
        if (activity is FragmentActivity) {
            // Passing true makes the callbacks fire for nested child fragments as well, not only
            // for top-level ones.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        } else {
            // An activity that is not a FragmentActivity gets no callbacks, and only a debug log
            // records it.
            Logger2.debug(
                activity,
                "Not FragmentActivity, fragment lifecycle logger won't work!"
            )
        }
    }
}
