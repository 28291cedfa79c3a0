/*
 * Stores the latest visibility-change message from the web bridge on the owning fragment,
 * replacing any earlier one.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.module.embeddedweb.BeanCallback
import com.bramenia.tutor.module.embeddedweb.JsBridgeBean
import com.bramenia.tutor.module.embeddedweb.VisibilityChangeBean
import com.bramenia.tutor.module.payment.base.model.PayForward

class PayVisibilityCallback(
  private val owner: PayLessonSuccessFragment,
  private val zone: PayForward.AdZone
) : BeanCallback<JsBridgeBean> {
  override fun onChanged(bean: JsBridgeBean?) {
    // Null clears the owner's field; a bean of another type throws ClassCastException.
    val roomInfoBean = bean as VisibilityChangeBean?
    owner.visibilityChangeBean = roomInfoBean
  }

}
