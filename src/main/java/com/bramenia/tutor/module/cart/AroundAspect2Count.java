/*
 * Lets around advice proceed into CartAspect2's count body and hands that body's return value back
 * unchanged as the result of proceed.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspect2Count extends AroundClosure {
  public AroundAspect2Count(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect2 ajc$this = (CartAspect2)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    return CartAspect2.getCountAroundBody(ajc$this, ajc$thisJoinPoint);
  }
}
