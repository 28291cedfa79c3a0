/*
 * Lets around advice proceed into CartAspect's refresh body using the receiver and join point
 * captured in state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspectRefresh extends AroundClosure {
  public AroundAspectRefresh(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    CartAspect.refreshAroundBody(ajc$this, ajc$thisJoinPoint);
    // Null is returned because the refresh body yields nothing.
    return null;
  }
}
