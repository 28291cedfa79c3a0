/*
 * Opens a test-mode debug popup on a long press of the live back button and holds the test flags
 * that its entries toggle. onLongClick inflates the menu, shows it centered over the activity and
 * wires each entry to a listener. Each listener receives the popup so it can dismiss it, and
 * toggle listeners also receive the TextView they recolor through setTextStateColor. The unzip and
 * download failure flags are one-shot: reading one through its getter also resets it, so a set
 * flag affects a single later read. All four getters return false outside test mode.
 */
package com.vallenix.tutor.live.helper

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.webview.LiveBrowserFactory
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ToastUtils
import kotlin.jvm.JvmStatic

object WebAppDebugHelper {

    /**
     * Returns true in every case, so the long press is consumed even when the view is not
     * live_back or test mode is off and no menu appears.
     */
    @JvmStatic
    fun onLongClick(v: View, activity: FragmentActivity): Boolean {
        val id = v.id
        if (Config.isTestMode() && id == R.id.live_back) {
            // The menu is inflated without a parent, so its width comes from the PopupWindow
            // constructor rather than from the layout root.
            val popMenuView = LayoutInflater.from(activity).inflate(R.layout.live_view_hide_popup_menu, null)

            val backdoorLog = popMenuView.findViewById<TextView>(R.id.backdoor_log)
            val rewardSwitch = popMenuView.findViewById<TextView>(R.id.reward_switch)
            val x5DebugSwitch = popMenuView.findViewById<TextView>(R.id.x5_debug_switch)
            val mockRewardFailed = popMenuView.findViewById<TextView>(R.id.mockRewardFailed)
            val middleNetInterruption = popMenuView.findViewById<TextView>(R.id.middle_net_interruption)
            val scanQrCode = popMenuView.findViewById<TextView>(R.id.scan_qr_code)

            val app = ApplicationHelper.getInstance()
            // Converts 300 dp to pixels: at density 2.0 the popup is 600 px wide, and its height
            // follows the content.
            val popupWidth = (300 * app.resources.displayMetrics.density).toInt()
            // The final true makes the popup focusable, so it takes input focus while it is shown.
            val popUpMenu = PopupWindow(popMenuView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // This empty background works with isOutsideTouchable so that a tap outside the popup
            // dismisses it.
            popUpMenu.setBackgroundDrawable(BitmapDrawable())
            popUpMenu.isOutsideTouchable = true
            popUpMenu.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            backdoorLog.setOnClickListener(BackdoorLogClickListener(popUpMenu, activity))
            rewardSwitch.setOnClickListener(EnableRewardLoadingClick(popUpMenu))
            x5DebugSwitch.setOnClickListener(ResetX5WebViewClick(popUpMenu))
            mockRewardFailed.setOnClickListener(ForceRewardDowngradeClick(popUpMenu))
            middleNetInterruption.setOnClickListener(DismissAndInvokeClick(popUpMenu))
            scanQrCode.setOnClickListener(OpenScanQrCodeClick(popUpMenu, activity))

            // Toggle SystemCore WebView
            val toggleSysCoreWebView = popMenuView.findViewById<TextView>(R.id.force_use_sys_core_webview)
            // Each toggle is colored from its current state before its listener is attached, so
            // the menu opens showing which options are already on.
            toggleSysCoreWebView.setTextStateColor(LiveBrowserFactory.forceSysCore)
            toggleSysCoreWebView.setOnClickListener(ToggleSysCoreWebViewClick(toggleSysCoreWebView))

            // Toggle Mock Unzip Fail
            val toggleMockUnzipFail = popMenuView.findViewById<TextView>(R.id.unzip_fail)
            toggleMockUnzipFail.setTextStateColor(mockUnzipFail)
            toggleMockUnzipFail.setOnClickListener(ToggleMockUnzipFailClick(popUpMenu, toggleMockUnzipFail))

            // Toggle Mock Download Fail
            val toggleMockDownloadFail = popMenuView.findViewById<TextView>(R.id.download_fail)
            toggleMockDownloadFail.setTextStateColor(mockDownloadFail)
            toggleMockDownloadFail.setOnClickListener(ToggleMockDownloadFailClick(popUpMenu, toggleMockDownloadFail))

            // Red Cover View On WebView
            val redCoverViewOnWebView = popMenuView.findViewById<TextView>(R.id.red_cover_view_on_webview)
            redCoverViewOnWebView.setTextStateColor(getUseRedCoverView())
            redCoverViewOnWebView.setOnClickListener(RedCoverViewClickListener(popUpMenu, redCoverViewOnWebView))

            val whiteScreenSolution = popMenuView.findViewById<TextView>(R.id.white_screen_solution1)
            whiteScreenSolution.setTextStateColor(getUseWhiteScreenSolution1())
            whiteScreenSolution.setOnClickListener(WhiteScreenSolutionClickListener(popUpMenu, whiteScreenSolution))

            val triggerWebviewCrash = popMenuView.findViewById<TextView>(R.id.trigger_webview_crash)
            triggerWebviewCrash.setOnClickListener(ResetWebViewStoreClickListener(popUpMenu))

            val triggerReward = popMenuView.findViewById<TextView>(R.id.trigger_reward)
            // These two entries use shared listeners that only post an event, so the popup stays
            // open for repeated triggers.
            triggerReward.setOnClickListener(TriggerRewardClickListener.instance)

            val triggerBackupReward = popMenuView.findViewById<TextView>(R.id.trigger_backup_reward)
            triggerBackupReward.setOnClickListener(TriggerBackupRewardClickListener.instance)

            val forceCloseJsb = popMenuView.findViewById<TextView>(R.id.force_close_jsb)
            forceCloseJsb.setOnClickListener(ForceCloseJsbClickListener(popUpMenu))

            val clearLocalWebApp = popMenuView.findViewById<TextView>(R.id.clear_local_webapp)
            clearLocalWebApp.setOnClickListener(ClearLocalWebAppClick(popUpMenu))

            val debugJsb = popMenuView.findViewById<TextView>(R.id.debug_jsb)
            debugJsb.setOnClickListener(DebugJsbHintClick(debugJsb))
        }
        return true
    }

    /**
     * Set from the menu toggle, then read and cleared by getMockUnzipFail.
     */
    internal var mockUnzipFail: Boolean = false
        set(value) {
            field = value
            if (field) {
                ToastUtils.show("下次翻页将解压失败")
            }
        }

    /**
     * Consumes the flag: in test mode with the flag true, the first call returns true and the next
     * returns false. Writing false goes through the setter, which shows no toast for false.
     */
    @JvmStatic
    fun getMockUnzipFail(): Boolean = if (!Config.isTestMode()) {
        false
    } else {
        // 重置为 false
        val result = mockUnzipFail
        mockUnzipFail = false
        result
    }

    /**
     * Set from the menu toggle, then read and cleared by getMockDownloadFail.
     */
    internal var mockDownloadFail: Boolean = false
        set(value) {
            field = value
            if (field) {
                ToastUtils.show("下次翻页将下载失败")
            }
        }

    /**
     * Uses the same read-and-reset as getMockUnzipFail, applied to the download flag; outside test
     * mode it returns false and leaves the flag untouched.
     */
    @JvmStatic
    fun getMockDownloadFail(): Boolean = if (!Config.isTestMode()) {
        false
    } else {
        // 重置为 false
        val result = mockDownloadFail
        mockDownloadFail = false
        result
    }

    /**
     * Unlike the failure flags, this flag and useWhiteScreenSolution1 persist, because their
     * getters read without resetting.
     */
    internal var useRedCoverView: Boolean = false
        set(value) {
            field = value
            if (field) {
                ToastUtils.show("翻页改为盖红屏")
            }
        }

    fun getUseRedCoverView(): Boolean = if (!Config.isTestMode()) false else useRedCoverView

    internal var useWhiteScreenSolution1: Boolean = false
        set(value) {
            field = value
            if (field) {
                ToastUtils.show("使用翻页白屏方案1")
            }
        }

    @JvmStatic
    fun getUseWhiteScreenSolution1(): Boolean = if (!Config.isTestMode()) false else useWhiteScreenSolution1

    /**
     * Shared by the menu and the toggle listeners: true paints the text in a fixed highlight
     * color, and false uses the live_background_grey resource.
     */
    internal fun TextView.setTextStateColor(enable: Boolean) {
        setTextColor(if (enable) {
            Color.parseColor("#FFFF8C00")
        } else {
            context.resources.getColor(R.color.live_background_grey)
        })
    }
}
