/*
 * Lets around advice proceed into CartAspect2's click body, forwarding the clicked View along with
 * the receiver and join point captured when the closure was built.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundAspect2Click extends AroundClosure {
  public AroundAspect2Click(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    // The order receiver, view, join point must match how the state array was filled, or the casts
    // below throw ClassCastException.
    Object[] state = (Object[])this.state;
    CartAspect2 ajc$this = (CartAspect2)state[0];
    View view = (View)state[1];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
    CartAspect2.clickAroundBody(ajc$this, view, ajc$thisJoinPoint);
    return null;
  }
}
