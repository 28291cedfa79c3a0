/*
 * Shows a toast with the bean's message; a null bean shows nothing.
 */
package com.bramenia.tutor.module.embeddedweb

import com.bramenia.android.common.util.ToastUtils

class ToastBridge(): BeanCallback<JsBridgeBean> {
    override fun onChanged(bean: JsBridgeBean?) {
        val toastBean = bean as ToastBean?
        toastBean?.let {
            ToastUtils.show(it.message)
        }
    }
}
