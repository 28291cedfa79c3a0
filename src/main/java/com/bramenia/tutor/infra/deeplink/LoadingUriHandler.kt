/*
 * Handles the loading-with-request-limit URI by showing a full-screen, non-cancelable loading
 * dialog, then after a random 4 to 8 second wait replacing it with a request-limit confirm dialog.
 * The optional callback gets onStart when the confirm dialog appears and onFinish when its button
 * is tapped.
 */
package com.bramenia.tutor.infra.deeplink

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.uri.Navigator
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import java.util.Random

class LoadingUriHandler(private val activity: Activity) :
    RouteHandler(false, UriHelper.nativeUri("tutor/loadingWithRequestLimit")) {

    var callback: Callback2<Unit>? = null

    override fun navigate(navigator: Navigator?, uri: Uri?, bundle: Bundle?): Boolean {
        val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(R.layout.tutor_view_gif_loading_dialog)
        dialog.setCancelable(false)
        dialog.show()
        // nextInt(5) gives 0 to 4, so the delay below is 4000 to 8000 ms in whole seconds; for
        // example, 3 gives 7000 ms.
        val randomNumber = Random(System.currentTimeMillis()).nextInt(5)
        // The no-argument Handler posts to the calling thread's Looper, so navigate must run on a
        // thread that has one.
        Handler().postDelayed(
            {
                // If the activity is finishing or destroyed when the delay ends, neither dialog is
                // touched, so no window is shown on a dead activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                    showLimitDialog()
                }
            }, randomNumber * 1000L + 4_000
        )
        return true
    }

    private fun showLimitDialog() {
        ConfirmDialog(activity)
            .setDescription(ResourceUtils.getString3(R.string.tutor_request_limit_tip))
            .setPositiveButton(
                ResourceUtils.getString3(R.string.tutor_request_limit_dialog_confirm),
                false
            ) {
                dismiss()
                callback?.onFinish(Unit)
            }
            .show()
        // Runs right after show(), before any tap, so onStart and onFinish bracket the time the
        // dialog is on screen.
        callback?.onStart(Unit)
    }

    override fun getFragmentClass(uri: Uri?): Class<out Fragment>? {
        return null
    }
}
