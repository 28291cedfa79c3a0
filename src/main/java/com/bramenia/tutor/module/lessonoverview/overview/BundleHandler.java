/*
 * Around-advice closure: when the advice proceeds, run forwards the captured fragment and Bundle
 * to LessonOverviewFragment.handleArguments.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleHandler extends AroundClosure {
  public BundleHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // State holds fragment, Bundle and JoinPoint in that order; a mismatch fails the casts.
    LessonOverviewFragment.handleArguments((LessonOverviewFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
