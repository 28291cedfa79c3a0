/*
 * Lets around advice proceed into CartAspect's updateFlags body with the enabled and visible flags
 * unboxed from the captured state.
 */
package com.bramenia.tutor.module.cart;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundAspectUpdateFlags extends AroundClosure {
  public AroundAspectUpdateFlags(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    // Index 1 is enabled and index 2 is visible; both are booleans, so a swapped order would not
    // fail but would exchange their meaning.
    boolean enabled = Conversions.booleanValue(state[1]);
    boolean visible = Conversions.booleanValue(state[2]);
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[3];
    CartAspect.updateFlagsAroundBody(ajc$this, enabled, visible, ajc$thisJoinPoint);
    return null;
  }
}
