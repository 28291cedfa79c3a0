/*
 * Logs fragment creation, view destruction and destruction to both Logcat and BuglyLog under the
 * tag FragmentLifeCycle, through callbacks handed to ForegroundTracker.registerLifecycle for the
 * given application. Because of JvmName, Java callers reach the function as a static method of
 * FragmentLifecycleLogger.
 */
@file:JvmName("FragmentLifecycleLogger")

package com.bramenia.tutor.module.init

import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tencent.bugly.crashreport.BuglyLog
import com.bramenia.android.common.helper.ForegroundTracker

fun registerFragmentLogger(application: Application) {
    ForegroundTracker.registerLifecycle(application, object : FragmentManager.FragmentLifecycleCallbacks() {
        private fun log(text: String) {
            Log.d("FragmentLifeCycle", text)
            BuglyLog.d("FragmentLifeCycle", text)
        }

        override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
            // Each line holds the class name, the fragment's toString and the event, so instances
            // of one class can be told apart.
            log(fragment.javaClass.name + " " + fragment + " onFragmentCreated")
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
            log(fragment.javaClass.name + " " + fragment + " onFragmentViewDestroyed")
        }

        override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
            log(fragment.javaClass.name + " " + fragment + " onFragmentDestroyed")
        }
    })
}
