/*
 * Closes the owner's web view dialog when the web bridge sends a close request.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.module.embeddedweb.BeanCallback
import com.bramenia.tutor.module.embeddedweb.CloseWebViewDialogBean
import com.bramenia.tutor.module.embeddedweb.JsBridgeBean

class PayWebViewCloseCallback(
  private val owner: PayLessonSuccessFragment,
  private val visible: Boolean
) : BeanCallback<JsBridgeBean> {
  override fun onChanged(bean: JsBridgeBean?) {
    val roomInfoBean = bean as CloseWebViewDialogBean?
    roomInfoBean.apply {
      owner.closeWebViewDialog()
    }
  }

}
