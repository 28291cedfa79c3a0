/*
 * Lets around advice proceed into CartListPresenter's convertDetail body with the CartDetail
 * captured in state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCartDetail extends AroundClosure {
  public AroundCartDetail(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    CartDetail detail = (CartDetail)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    // The converted value is returned to the advice as the result of proceed.
    return CartListPresenter.convertDetailAroundBody(ajc$this,detail,ajc$thisJoinPoint);
  }
}
