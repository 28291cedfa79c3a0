/*
 * Runnable that runs the bean's JavaScript callback on the web view, then hands the same bean to
 * the listener.
 */
package com.bramenia.tutor.module.embeddedweb

class CloseWebViewDialogTask(val bean: JsBridgeBean?,
                             val beanCallback: BeanCallback<JsBridgeBean>?,
                             val ewvi: EmbeddedWebViewInterface,
                             text: String) : Runnable {
    override fun run() {
        bean?.callback(ewvi.webView)
        // Still reached when bean is null, so the listener then receives null.
        beanCallback?.onChanged(bean)
    }

}
