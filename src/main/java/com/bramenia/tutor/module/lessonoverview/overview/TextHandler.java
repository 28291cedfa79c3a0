/*
 * Around-advice closure that forwards a captured String to LessonOverviewFragment.renderText and
 * returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextHandler extends AroundClosure {
  public TextHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 1 holds the String, slot 2 the JoinPoint.
    LessonOverviewFragment.renderText((LessonOverviewFragment)state[0], (String)state[1], (JoinPoint)state[2]);
    return null;
  }
}
