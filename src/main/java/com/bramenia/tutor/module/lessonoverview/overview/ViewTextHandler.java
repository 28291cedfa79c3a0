/*
 * Around-advice closure that forwards a captured View and String to
 * LessonOverviewFragment.renderCannotBookStatus and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewTextHandler extends AroundClosure {
  public ViewTextHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Same slot layout as ViewTextHandler2, which targets renderCannotBookButton instead.
    LessonOverviewFragment.renderCannotBookStatus((LessonOverviewFragment)state[0], (View)state[1], (String)state[2], (JoinPoint)state[3]);
    return null;
  }
}
