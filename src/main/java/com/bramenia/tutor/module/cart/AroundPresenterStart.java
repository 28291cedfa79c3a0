/*
 * Lets around advice proceed into CartListPresenter's start body, reading only the receiver and
 * join point, and returns null because the body yields nothing.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundPresenterStart extends AroundClosure {
  public AroundPresenterStart(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    CartListPresenter.startAroundBody(ajc$this, ajc$thisJoinPoint);
    return null;
  }
}
