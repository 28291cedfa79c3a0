/*
 * Fetches the device OAID in the background and caches it together with a support status. init
 * first rules out devices that cannot supply it: those before Lollipop, and Samsung devices
 * without the device id service package. It marks those NOT_SUPPORT at once. Otherwise it starts
 * the SDK on the IO dispatcher, and the status stays UNKNOWN until the listener or the result code
 * settles it. getOaid returns an empty string both while the lookup is pending and when it is
 * unsupported, so callers use isInitialized to tell the two apart.
 */
package com.bramenia.android.common.util

import android.content.Context
import android.os.Build
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * OAID 获取 Helper 。
 */
object OaidHelper {

    private var oaid: String = ""
    private var status = MdidSdkStatus.UNKNOWN

    /**
     * 获取设备 OAID 或空字符串
     */
    @JvmStatic
    fun getOaid(): String = oaid

    /**
     * 初始化
     */
    @JvmStatic
    fun init(context: Context) {
        if (checkSupport(context)) {
            initSdk(context.applicationContext)
        } else {
            status = MdidSdkStatus.NOT_SUPPORT
        }
    }

    /**
     * 判断设备当前 OS 是否支持获取 OAID
     */
    private fun checkSupport(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false
        }

        if (DeviceUtil.isSamsung()) {
            return try {
                val packManager = context.packageManager
                val info =
                    packManager.getPackageInfo("com.samsung.android.deviceidservice", 0)
                // getPackageInfo throws when the package is missing, so the catch turns a missing
                // package into false.
                info != null
            } catch (e: Exception) {
                false
            }
        }

        return true
    }

    /**
     * 是否已经初始化，能获取是否支持 OAID 的状态
     */
    fun isInitialized(): Boolean {
        return status != MdidSdkStatus.UNKNOWN
    }

    private fun initSdk(context: Context) {
        // init returns before this runs, so status may still be UNKNOWN right after init.
        GlobalScope.launch(Dispatchers.IO) {
            val resultCode = MdidSdkHelper.InitSdk(
                context,
                true,
                IIdentifierListener { success, supplier ->
                    updateOaid(success, supplier)
                })

            // 返回码不是 1008614 时视为不支持
            if (resultCode != 1008614) {
                // This runs after InitSdk returns, so it replaces whatever status the listener may
                // already have written.
                status = MdidSdkStatus.NOT_SUPPORT
            }
        }
    }

    private fun updateOaid(success: Boolean, supplier: IdSupplier?) {
        if (success && supplier != null) {
            status = MdidSdkStatus.SUPPORTED
            // A null oaid from the supplier is stored as an empty string, so status can be
            // SUPPORTED while getOaid returns an empty string.
            oaid = supplier.oaid ?: ""
        } else {
            status = MdidSdkStatus.NOT_SUPPORT
        }
    }
}
