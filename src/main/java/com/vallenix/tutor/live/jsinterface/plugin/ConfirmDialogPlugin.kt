/*
 * Bridges web-page requests to native UI, choosing the action by the message's type code: 201
 * shows a toast, 202 opens a confirm dialog, and 203 to 205 pass navbar data to a NavbarListener.
 * Almost every handled case replies to the page by invoking callbackFn with null arguments right
 * after acting, without waiting for the user. At most one dialog is held in `dialog`, and its show
 * and dismiss are announced on EventBus as WebDialogEvent values. onRelease closes that dialog and
 * release drops the listener, after which navbar messages still get their reply but change
 * nothing.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import android.app.Dialog
import android.content.Context
import com.vallenix.tutor.live.jsinterface.webappdata.NavbarTipPrimaryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavbarTipSecondaryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavbarTipTertiaryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavbarTipInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebShowDialog
import com.vallenix.tutor.live.jsinterface.webappdata.WebUiTextMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import com.vallenix.tutor.resources.R
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class ConfirmDialogPlugin(
        private val context: Context,
        private var listener: NavbarListener?
) : BasePlugin() {
    /**
     * The dialog opened by the last 202 message, kept so a later 202 or onRelease can close it
     * first.
     */
    private var dialog: Dialog? = null

    override fun onRelease() {
        super.onRelease()
        // Closes the dialog so it does not stay on screen once the plugin is released.
        dismissDialog()
    }

    override fun release() {
        super.release()
        // With the listener gone, the safe calls in cases 203 to 205 do nothing, but those cases
        // still reply to callbackFn.
        listener = null
    }

    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        // Each case casts to the class that matches its code, so a message whose code and class
        // disagree throws ClassCastException, and unknown codes are ignored without a reply.
        when (webAppData.typeCode()) {
            // show a toast text
            201 -> {
                val data = webAppData as WebUiTextMessage
                // With null text this case returns before the reply below, so the page's callback
                // is never invoked.
                val message = data.text ?: return
                ToastUtils.show(message)
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            // show a confirm dialog
            202 -> {
                val data = webAppData as WebShowDialog
                // The reply goes out as soon as the dialog is shown; button presses report later
                // through the names the dialog message carries.
                showConfirmDialog(data)
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            // set navbar info
            203 -> {
                val data = webAppData as NavbarTipTertiaryMessage
                listener?.setNavbarInfo(data.navbarTipInfo)
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            // set navbar info with a trigger
            204 -> {
                val data = webAppData as NavbarTipPrimaryMessage
                // The trigger may fire later, invoking onButtonPressed each time, independent of
                // the immediate reply to callbackFn below.
                listener?.setNavbarInfoWithTrigger(data.navbarTipInfo) {
                    jsInterface?.invokeWebCallback(data.navbarTipInfo.onButtonPressed, null, null)
                }
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            // set navbar button with a trigger
            205 -> {
                val data = webAppData as NavbarTipSecondaryMessage
                listener?.setNavbarButton(data.navbarTipInfo) {
                    jsInterface?.invokeWebCallback(data.navbarTipInfo.onButtonPressed, null, null)
                }
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
        }
    }

    private fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
    }

    private fun showConfirmDialog(webShowDialog: WebShowDialog) {
        // Closes any open dialog first so a second 202 message replaces the first instead of
        // stacking on it.
        dismissDialog()
        // A null listener makes this false, so the default ConfirmDialog layout is used; only a
        // listener reporting a navbar selects the horizontal layout.
        dialog = if (listener?.hasNavbar() == true) {
            ConfirmDialog(context, R.layout.live_support_webview_horizontal_confirm_dialog)
        } else {
            ConfirmDialog(context)
        }.setTitle(webShowDialog.title)
                .setDescription(webShowDialog.message)
                .setNegativeButton(webShowDialog.confirmText) {
                    dismiss()
                    // A null callback name is passed on as an empty string.
                    jsInterface?.invokeWebCallback(webShowDialog.imageUrl ?: "", null, null)
                }
                .setPositiveButton(webShowDialog.cancelText) {
                    dismiss()
                    jsInterface?.invokeWebCallback(webShowDialog.tip ?: "", null, null)
                }.create()
        // 1 marks the dialog as shown
        dialog?.setOnShowListener {
            EventBus.getDefault().post(WebDialogEvent(
                    1,
                    webShowDialog.dialogType))
        }

        // 2 marks the dialog as dismissed
        dialog?.setOnDismissListener {
            EventBus.getDefault().post(WebDialogEvent(
                    2,
                    webShowDialog.dialogType))
        }

        dialog?.show()
    }

    /**
     * Every method has a default body, so an implementer overrides only what it supports;
     * hasNavbar defaults to false.
     */
    interface NavbarListener {

        fun hasNavbar(): Boolean = false

        fun setNavbarInfo(navbarInfo: WebNavbarTipInfo) {

        }

        fun setNavbarInfoWithTrigger(navbarInfo: WebNavbarTipInfo, trigger: () -> Unit) {

        }

        fun setNavbarButton(navbarInfo: WebNavbarTipInfo, trigger: () -> Unit) {

        }
    }
}
