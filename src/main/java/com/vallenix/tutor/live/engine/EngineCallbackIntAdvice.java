/*
 * Closure used by AspectJ around advice: run passes the LiveEngineCallbackImpl in state[0], the
 * int unboxed from state[1] and the JoinPoint in state[2] to
 * notifyVideoSharedConnectionStateChanged.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EngineCallbackIntAdvice extends AroundClosure {
  public EngineCallbackIntAdvice(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] state1) {
    // Returns null; the run argument is not read.
    java.lang.Object[] state = this.state;
    LiveEngineCallbackImpl.notifyVideoSharedConnectionStateChanged(
        (LiveEngineCallbackImpl) state[0],
        Conversions.intValue(state[1]),
        (JoinPoint) state[2]
      );
    return null;
  }
}
