/*
 * Carries a position click from MarkPositionClickListener.onClick to the tracking advice; run
 * calls handlePositionClick with the stored listener, view and join point and returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PositionClickClosure extends AroundClosure {
  public PositionClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    MarkPositionClickListener.handlePositionClick((MarkPositionClickListener) this.state[0], (View) this.state[1],
        (JoinPoint) this.state[2]);
    return null;
  }
}
