/*
 * Closure used by AspectJ around advice: run passes the LiveEngineCallbackImpl, String and
 * JoinPoint held in state[0] to state[2] to notifyCommandReconnecting and returns null.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EngineCallbackStringAdvice extends AroundClosure {
  public EngineCallbackStringAdvice(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] state1) {
    // The String slot is cast, not converted, so a null value passes through.
    java.lang.Object[] state = this.state;
    LiveEngineCallbackImpl.notifyCommandReconnecting(
        (LiveEngineCallbackImpl) state[0],
        (java.lang.String) state[1],
        (JoinPoint) state[2]
      );
    return null;
  }
}
