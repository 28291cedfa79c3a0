/*
 * Lets around advice proceed into CartAspect's activity-result body with the request code, result
 * code and Intent taken from the captured state.
 */
package com.bramenia.tutor.module.cart;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AroundAspectIntentResult extends AroundClosure {
  public AroundAspectIntentResult(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[])this.state;
    CartAspect ajc$this = (CartAspect)state[0];
    // Both codes are boxed ints, so swapping indices 1 and 2 would not fail a cast but would pass
    // requestCode and resultCode in the wrong order.
    int requestCode = Conversions.intValue(state[1]);
    int resultCode = Conversions.intValue(state[2]);
    Intent data = (Intent)state[3];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[4];
    CartAspect.activityResultAroundBody(ajc$this, requestCode, resultCode, data, ajc$thisJoinPoint);
    return null;
  }
}
