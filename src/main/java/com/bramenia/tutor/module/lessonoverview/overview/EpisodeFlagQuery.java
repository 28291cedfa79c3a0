/*
 * Around-advice closure that runs LessonOverviewFragment.pastRePlayVisible for the captured
 * fragment and Episode and returns the result.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.episode.Episode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EpisodeFlagQuery extends AroundClosure {
  public EpisodeFlagQuery(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // run returns Object, so the primitive boolean is boxed before it goes back to the advice.
    return Conversions.booleanObject(LessonOverviewFragment.pastRePlayVisible((LessonOverviewFragment)state[0], (Episode)state[1], (JoinPoint)state[2]));
  }
}
