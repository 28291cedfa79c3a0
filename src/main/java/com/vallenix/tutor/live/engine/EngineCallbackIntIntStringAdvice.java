/*
 * Closure used by AspectJ around advice: run calls
 * LiveEngineCallbackImpl.notifyCommandDisconnected with the instance in state[0], ints unboxed
 * from state[1] and state[2], the String in state[3] and the JoinPoint in state[4].
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EngineCallbackIntIntStringAdvice extends AroundClosure {
  public EngineCallbackIntIntStringAdvice(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] state1) {
    // Slot order must match the parameter order; a wrong type in any slot fails the cast at run
    // time.
    java.lang.Object[] state = this.state;
    LiveEngineCallbackImpl.notifyCommandDisconnected(
        (LiveEngineCallbackImpl) state[0],
        Conversions.intValue(state[1]),
        Conversions.intValue(state[2]),
        (java.lang.String) state[3],
        (JoinPoint) state[4]
      );
    return null;
  }
}
