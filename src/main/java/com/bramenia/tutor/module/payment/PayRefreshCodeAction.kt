/*
 * Like PayRefreshAction but takes an Int code; it dismisses the status dialog, then triggers the
 * bean with the fixed value 5501.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.module.embeddedweb.AddToCartBean
import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView

internal class PayRefreshCodeAction(
  private val owner: PayLessonSuccessFragment,
  private val bean: AddToCartBean,
  private val view: EmbeddedWebView,
) : (Int) -> Unit {

  /**
   * The dialog is dismissed before the bean reports back to the page.
   */
  override fun invoke(code: Int) {
    owner.dismissStatusDialog()
    bean.trigger(view, 5501)
  }

}
