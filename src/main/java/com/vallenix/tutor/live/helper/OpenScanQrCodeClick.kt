/*
 * Click handler that dismisses the popup and attaches a scanner fragment, loaded by class name, to
 * the activity unless one tagged "scanQrCode" is already present.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bramenia.android.common.util.ToastUtils

internal class OpenScanQrCodeClick(
    private val window: PopupWindow,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        window.dismiss()
        val manager = activity.supportFragmentManager
        // A fragment already under this tag means a scanner is attached, so the tap adds nothing.
        when (manager.findFragmentByTag("scanQrCode")) {
            null -> try {
                // The scanner fragment only ships in alpha builds
                val fragment = Fragment.instantiate(
                    activity, "com.bramenia.tutor.app.ScanQrCodeFragment"
                )

                // Added by tag alone with no container id, and this is the tag the lookup above
                // checks.
                val trans = manager.beginTransaction().add(fragment, "scanQrCode")
                trans.commit()
            } catch (t: Fragment.InstantiationException) {
                ToastUtils.toast("扫码功能只能在alpha包使用")
            }
            else -> return
        }
    }
}
