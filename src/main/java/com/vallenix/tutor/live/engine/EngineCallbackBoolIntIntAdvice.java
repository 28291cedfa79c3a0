/*
 * Closure used by AspectJ around advice that hands a five-slot state array to
 * LiveEngineCallbackImpl.notifyMediaDisconnected: the callback instance, a boolean, two ints and
 * the JoinPoint, in that order.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EngineCallbackBoolIntIntAdvice extends AroundClosure {
  public EngineCallbackBoolIntIntAdvice(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] state1) {
    // Conversions unboxes the primitive slots; run returns null and ignores its own argument.
    java.lang.Object[] state = this.state;
    LiveEngineCallbackImpl.notifyMediaDisconnected(
        (LiveEngineCallbackImpl) state[0],
        Conversions.booleanValue(state[1]),
        Conversions.intValue(state[2]),
        Conversions.intValue(state[3]),
        (JoinPoint) state[4]
      );
    return null;
  }
}
