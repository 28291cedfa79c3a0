/*
 * Entry point for permission work: it builds PermissionRequest objects from an activity or
 * fragment, checks several permissions at once with the runtime checker, opens the app's settings
 * page, and reports whether a blocking check is running. needsRuntimePermission is true only from
 * Android M upward on devices that fail the vendor test. AudioPermissionChecker relies on it to
 * choose between the blocking check and treating audio as granted.
 */
package com.vallenix.tutor.live.audio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.common.util.DeviceUtil

object PermissionRequester {

    @JvmStatic
    fun from(activity: FragmentActivity): PermissionRequest {
        return PermissionRequest(activity)
    }

    @JvmStatic
    fun from(fragment: Fragment): PermissionRequest {
        return PermissionRequest(fragment)
    }

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        return permissions.all { RuntimePermissionChecker.isGranted(context, it) }
    }

    fun requestPermissionSettings(activity: Activity, requestCode: Int = -1) {
        // the app's page in the system settings, where its permissions are switched
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        // A negative code, which is the default, opens settings without expecting a result.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    @JvmStatic
    fun isRequesting() = BlockingPermissionChecker.isInProgress()

    @JvmStatic
    val needsRuntimePermission
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isSpecialVendor

    private val isSpecialVendor
        get() =
            (DeviceUtil.containsDeviceName(arrayOf("meizu")) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                    || DeviceUtil.containsDeviceName(arrayOf("smartisan"))
}
