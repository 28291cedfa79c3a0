/*
 * Closes the popup and posts a GlobalWebViewStore.CrashWebViewEvent on the default EventBus; what
 * happens next depends on that event's subscribers.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import com.vallenix.tutor.live.webview.GlobalWebViewStore
import org.greenrobot.eventbus.EventBus

internal class ResetWebViewStoreClickListener(private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(it: View) {
        window.dismiss()
        EventBus.getDefault().post(GlobalWebViewStore.CrashWebViewEvent())
    }

}
