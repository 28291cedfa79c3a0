/*
 * Lets around advice proceed into CartAspect's getResult body and passes that body's return value
 * back as the result of proceed.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspectGetResult extends AroundClosure {
  public AroundAspectGetResult(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    // Only the receiver at index 0 and the join point at index 1 are read.
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    return CartAspect.getResultAroundBody(ajc$this, ajc$thisJoinPoint);
  }
}
