/*
 * Carries a context-menu click from SingleMarkDeleteListener.onClick to the tracking advice; run
 * calls handleClick with the stored listener, view and join point, then returns null.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleMarkClickClosure extends AroundClosure {
  public SingleMarkClickClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) throws Throwable {
    SingleMarkDeleteListener.handleClick((SingleMarkDeleteListener) this.state[0], (View) this.state[1],
        (JoinPoint) this.state[2]);
    return null;
  }
}
