/*
 * Helpers over PackageManager: one switches a component of this package on or off, the other reads
 * a string from the application's manifest meta-data.
 */
package com.vallenix.android.solar.pushcommon

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

fun setComponentEnabled(context: Context, componentClass: Class<*>, enable: Boolean) {
    val packageManager = context.applicationContext.packageManager
    val componentName = ComponentName(context.packageName, componentClass.name)
    // DONT_KILL_APP keeps the running process alive when the component state changes.
    packageManager.setComponentEnabledSetting(
        componentName,
        if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
}

fun getMetaData(context: Context, key: String): String? {
    val info: ApplicationInfo?
    try {
        info = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        // A missing package yields an empty string, while a missing meta-data bundle or key yields
        // null.
        return ""
    }

    return info?.metaData?.getString(key)
}
