/*
 * Lets around advice proceed into CartAspect2's getView body with the position, view and parent
 * taken from the captured state, and returns whatever view that body produces.
 */
package com.bramenia.tutor.module.cart;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundAspect2GetView extends AroundClosure {
  public AroundAspect2GetView(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = (Object[])this.state;
    CartAspect2 ajc$this = (CartAspect2)state[0];
    // The position sits boxed in the Object array, so it is unboxed back to an int before the
    // call.
    int position = Conversions.intValue(state[1]);
    View view = (View)state[2];
    ViewGroup parent = (ViewGroup)state[3];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
    return CartAspect2.getViewAroundBody(ajc$this, position, view, parent, ajc$thisJoinPoint);
  }
}
