/*
 * Forwards add-to-cart messages from the embedded web bridge to the owning
 * PayLessonSuccessFragment.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.module.embeddedweb.AddToCartBean
import com.bramenia.tutor.module.embeddedweb.BeanCallback
import com.bramenia.tutor.module.embeddedweb.JsBridgeBean
import com.bramenia.tutor.module.payment.base.model.PayForward

class PayAddToCartCallback(
  private val owner: PayLessonSuccessFragment,
  private val zone: PayForward.AdZone
) : BeanCallback<JsBridgeBean> {
  override fun onChanged(bean: JsBridgeBean?) {
    // A nullable cast: null passes through to addToCart, but a bean of another type throws
    // ClassCastException.
    val addToCartBean = bean as AddToCartBean?
    owner.addToCart(addToCartBean)
  }

}
