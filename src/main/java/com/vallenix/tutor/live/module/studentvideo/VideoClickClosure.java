package com.vallenix.tutor.live.module.studentvideo;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that forwards the intercepted click to {@link CameraToggleListener}.
 */
public class VideoClickClosure extends AroundClosure {
  /**
   * The args array is kept as the closure state; run reads it by position, not from its own
   * parameter.
   */
  public VideoClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // State order is fixed: [0] the listener, [1] the toggled View, [2] the JoinPoint.
    Object[] state = (Object[]) this.state;
    CameraToggleListener.handleClick((CameraToggleListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
