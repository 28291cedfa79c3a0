/*
 * Around-advice closure that replays a captured renderBasicInfo call on LessonOverviewFragment
 * with two CharSequence arguments.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CharSequenceHandler extends AroundClosure {
  public CharSequenceHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slots 1 and 2 are passed by position, so swapping them when packing would pass the texts
    // swapped.
    LessonOverviewFragment.renderBasicInfo((LessonOverviewFragment)state[0], (CharSequence)state[1], (CharSequence)state[2], (JoinPoint)state[3]);
    return null;
  }
}
