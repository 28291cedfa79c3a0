/*
 * Lets around advice proceed into CartListPresenter's removeVariant body with the ProductVariant
 * captured at index 1 of state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.model.common.product.ProductVariant;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundVariantRemove extends AroundClosure {
  public AroundVariantRemove(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    ProductVariant variant = (ProductVariant)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.removeVariantAroundBody(ajc$this,variant,ajc$thisJoinPoint);
    // The closure only forwards the variant and returns null, since the body has no result.
    return null;
  }
}
