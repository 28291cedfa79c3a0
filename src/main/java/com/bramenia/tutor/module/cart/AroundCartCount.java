/*
 * Lets around advice proceed into CartListPresenter's setCount body with the count unboxed from
 * the captured state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundCartCount extends AroundClosure {
  public AroundCartCount(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    int count = Conversions.intValue(state[1]);
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.setCountAroundBody(ajc$this,count ,ajc$thisJoinPoint);
    // The setCount body returns nothing, so null goes back to the advice.
    return null;
  }
}
