/*
 * Handles open-dialog messages from the web bridge by showing a dialog for the bean's URL on the
 * owner, then triggering the bean against the embedded web view.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.module.embeddedweb.BeanCallback
import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView
import com.bramenia.tutor.module.embeddedweb.JsBridgeBean
import com.bramenia.tutor.module.embeddedweb.OpenWebViewDialogBean

class PayWebViewOpenCallback(
  private val view: EmbeddedWebView,
  private val owner: PayLessonSuccessFragment,
  private val visible: Boolean
) : BeanCallback<JsBridgeBean> {
  override fun onChanged(bean: JsBridgeBean?) {
    val roomInfoBean = bean as OpenWebViewDialogBean?
    roomInfoBean?.apply {
      owner.showWebViewDialog(url)
      trigger(view)
    }
  }

}
