/*
 * Lets around advice proceed into CartListPresenter's updateDetail body with the CartDetail from
 * the captured state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCartDetailUpdate extends AroundClosure {
  public AroundCartDetailUpdate(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    CartDetail cartDetail = (CartDetail)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.updateDetailAroundBody(ajc$this,cartDetail,ajc$thisJoinPoint);
    return null;
  }
}
