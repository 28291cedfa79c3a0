/*
 * Menu action that switches JSB off through X5WebViewManager and then closes the popup. Its toast
 * says the change applies on re-entering the classroom and lasts until the app is killed.
 */
package com.vallenix.tutor.live.helper

import android.view.View
import android.widget.PopupWindow
import com.vallenix.tutor.live.webview.X5WebViewManager
import com.bramenia.android.common.util.ToastUtils

internal class ForceCloseJsbClickListener(private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        X5WebViewManager.setJsbEnabled(false)
        ToastUtils.show("已强制关闭JSB加载,重进教室生效,要重置请杀掉App重新打开")
        window.dismiss()
    }
}
