/*
 * Lets around advice proceed into CartListPresenter's load body, reading only the receiver and
 * join point, and returns that body's value as the result of proceed.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundPresenterLoad extends AroundClosure {
  public AroundPresenterLoad(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    return CartListPresenter.loadAroundBody(ajc$this, ajc$thisJoinPoint);
  }
}
