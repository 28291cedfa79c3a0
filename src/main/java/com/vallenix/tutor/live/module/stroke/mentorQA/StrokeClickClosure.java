package com.vallenix.tutor.live.module.stroke.mentorQA;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that forwards the intercepted click to {@link StrokeClickListener}.
 */
public class StrokeClickClosure extends AroundClosure {
  /**
   * The args array is kept as the closure state; run reads it by position, not from its own
   * parameter.
   */
  public StrokeClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // State order is fixed: [0] the listener, [1] the clicked View, [2] the JoinPoint. Changing it
    // breaks the casts.
    Object[] state = (Object[]) this.state;
    StrokeClickListener.invokeOnClick((StrokeClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}
