/*
 * Around-advice closure that forwards a captured View to LessonOverviewFragment.bindView and
 * returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewHandler extends AroundClosure {
  public ViewHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 1 holds the View, slot 2 the JoinPoint.
    LessonOverviewFragment.bindView((LessonOverviewFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
