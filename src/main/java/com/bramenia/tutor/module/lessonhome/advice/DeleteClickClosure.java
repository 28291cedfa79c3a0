/*
 * Carries the delete click from DeleteMarksClickListener.onClick to the tracking advice; when the
 * advice proceeds, run calls handleDeleteClick with the stored listener, view and join point.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteClickClosure extends AroundClosure {
  public DeleteClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) throws Throwable {
    DeleteMarksClickListener.handleDeleteClick((DeleteMarksClickListener) this.state[0], (View) this.state[1],
        (JoinPoint) this.state[2]);
    return null;
  }
}
