/*
 * A no-argument action that dismisses the owner's status dialog and then triggers the add-to-cart
 * bean against the web view.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.module.embeddedweb.AddToCartBean
import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView

internal class PayRefreshAction(
  private val owner: PayLessonSuccessFragment,
  private val bean: AddToCartBean,
  private val view: EmbeddedWebView,
) : () -> Unit {

  override fun invoke() {
    owner.dismissStatusDialog()
    bean.trigger(view)
  }

}
