/*
 * Turns an Activity into a page name for monitoring, using a caller-given default when there is no
 * Activity.
 */
package com.bramenia.android.apm.cpu

import android.app.Activity
import com.bramenia.android.apm.Labeled

object ActivityNameResolver {
    // 获取页面名称
    fun resolveName(activity: Activity?): String {
        // A null activity yields an empty name here.
        return resolveName(activity, "")
    }

    // 获取页面名称，依次取自 Labeled、单 Fragment 页面的参数、Activity 类名
    fun resolveName(activity: Activity?, defaultName: String): String {
        if (activity == null) {
            return defaultName
        }
        if (activity is Labeled) {
            return activity.label
        }
        // A missing or blank fragment_name falls through to the fully qualified Activity class
        // name.
        return activity.intent
            .getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM")
            ?.run { getString("fragment_name") }
            ?.takeIf { it.isNotBlank() }
            ?: activity.javaClass.name
    }
}
