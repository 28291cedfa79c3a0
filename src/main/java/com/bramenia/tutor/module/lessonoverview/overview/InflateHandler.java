/*
 * Around-advice closure that replays LessonOverviewFragment.setupView with the captured fragment,
 * LayoutInflater, View and Bundle.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InflateHandler extends AroundClosure {
  public InflateHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) throws Throwable {
    Object[] state = this.state;
    // run declares throws Throwable, so anything setupView raises passes up to the advice
    // uncaught.
    LessonOverviewFragment.setupView((LessonOverviewFragment)state[0], (LayoutInflater)state[1], (View)state[2], (Bundle)state[3], (JoinPoint)state[4]);
    return null;
  }
}
