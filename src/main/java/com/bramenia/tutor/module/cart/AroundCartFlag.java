/*
 * Lets around advice proceed into CartListPresenter's setFlag body with the flag unboxed from the
 * captured state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundCartFlag extends AroundClosure {
  public AroundCartFlag(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    boolean flag = Conversions.booleanValue(state[1]);
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartListPresenter.setFlagAroundBody(ajc$this,flag ,ajc$thisJoinPoint);
    // Null is returned since the setFlag body has no result.
    return null;
  }
}
