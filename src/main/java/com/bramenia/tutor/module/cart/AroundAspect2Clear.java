/*
 * Lets around advice proceed into the clear body of CartAspect2 by unpacking the receiver and join
 * point captured in state and calling clearAroundBody.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspect2Clear extends AroundClosure {
  public AroundAspect2Clear(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect2 ajc$this = (CartAspect2)state[0];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
    CartAspect2.clearAroundBody(ajc$this, ajc$thisJoinPoint);
    // The clear body has no result, so proceed yields null here.
    return null;
  }
}
