/*
 * Closure used by AspectJ around advice: run calls
 * LiveEngineCallbackImpl.notifyAudioRecordingStart with the instance in state[0] and the JoinPoint
 * in state[1], returning null.
 */
package com.vallenix.tutor.live.engine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EngineCallbackVoidAdviceFive extends AroundClosure {
  public EngineCallbackVoidAdviceFive(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] state1) {
    // The run argument is ignored; slots come from the constructor array.
    java.lang.Object[] state = this.state;
    LiveEngineCallbackImpl.notifyAudioRecordingStart((LiveEngineCallbackImpl) state[0], (JoinPoint) state[1]);
    return null;
  }
}
