/*
 * Lets around advice proceed into CartListPresenter's collect body, reading only the receiver and
 * join point, and returns that body's value as the result of proceed.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundPresenterCollect extends AroundClosure {
  public AroundPresenterCollect(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    return CartListPresenter.collectAroundBody(ajc$this, ajc$thisJoinPoint);
  }
}
