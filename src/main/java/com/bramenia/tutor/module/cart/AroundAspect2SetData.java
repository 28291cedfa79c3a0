/*
 * Lets around advice proceed into CartAspect2's setData body, forwarding the List held at index 1
 * of the captured state.
 */
package com.bramenia.tutor.module.cart;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspect2SetData extends AroundClosure {
  public AroundAspect2SetData(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = (Object[])this.state;
    CartAspect2 ajc$this = (CartAspect2)state[0];
    // The List is raw, so nothing here checks its element type.
    List list = (List)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartAspect2.setDataAroundBody(ajc$this, list, ajc$thisJoinPoint);
    // The setData body returns nothing, so null goes back to the advice.
    return null;
  }
}
