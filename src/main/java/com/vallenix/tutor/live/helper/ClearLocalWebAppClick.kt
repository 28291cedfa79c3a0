/*
 * Dismisses the debug popup, posts a GlobalWebViewStore.EmptyHolder event on the default EventBus
 * for whichever subscriber handles it, then shows a confirmation toast.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import com.vallenix.tutor.live.webview.GlobalWebViewStore
import com.bramenia.android.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus

internal class ClearLocalWebAppClick(
    private val window: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        window.dismiss()
        EventBus.getDefault().post(GlobalWebViewStore.EmptyHolder())
        ToastUtils.toast("已清除本地webapp文件")
    }
}
