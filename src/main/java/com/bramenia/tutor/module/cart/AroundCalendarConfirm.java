/*
 * Lets around advice proceed into CartCalendarFragment's confirm body using the fragment and join
 * point captured in state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCalendarConfirm extends AroundClosure {
  public AroundCalendarConfirm(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartCalendarFragment ajc$this = (CartCalendarFragment)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    CartCalendarFragment.confirmAroundBody(ajc$this, ajc$thisJoinPoint);
    // Null is returned because the confirm body yields nothing.
    return null;
  }
}
