/*
 * Handles a dialog button that logs a route and tries to launch the WeChat launcher activity by
 * explicit component. If the app is missing, it shows a not-installed toast. The dialog is
 * dismissed in every case.
 */
package com.bramenia.tutor.module.order

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.frog.RouteBuilder

/**
 * 打开微信操作
 * 处理打开微信操作的类
 *
 * @param fragment 订单详情Fragment实例，用于启动微信应用
 */
internal class OpenWechatAction(
    private val fragment: OrderDetailFragment
) : (DialogInterface) -> Unit {

    /**
     * 打开微信操作
     * 1. 记录打开操作的路由
     * 2. 尝试启动微信应用
     * 3. 捕获并处理ActivityNotFoundException异常
     * 4. 关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    override fun invoke(it: DialogInterface) {
        // The passed dialog is dismissed inside openWechat, so callers need not dismiss it.
        openWechat(it)
    }

    /**
     * 打开微信操作
     * 1. 记录打开操作的路由
     * 2. 尝试启动微信应用
     * 3. 捕获并处理ActivityNotFoundException异常
     * 4. 关闭对话框
     *
     * @param it 要关闭的对话框实例
     */
    private fun openWechat(it: DialogInterface) {
        // The route is logged before the launch attempt, so it is recorded even when the launch
        // fails.
        RouteBuilder.create().openUrl("/click/teacherWechat/open")
        try {
            val wxIntent = Intent(Intent.ACTION_MAIN)
            // The explicit component names a package and activity; if either is absent on the
            // device, startActivity throws ActivityNotFoundException.
            val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            wxIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK starts the app in its own task instead of stacking it on this one.
            wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            wxIntent.component = comp
            fragment.startActivity(wxIntent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught here; any other exception propagates after
            // finally runs.
            ToastUtils.showToast(OrderResources.OrderStatusStrings.tutor_wx_not_installed)
        } finally {
            // The finally block dismisses the dialog after a successful launch, after the caught
            // failure and after an uncaught exception.
            it.dismiss()
        }
    }
}
