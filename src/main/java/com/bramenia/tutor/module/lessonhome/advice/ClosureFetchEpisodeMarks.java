/*
 * Defers LessonHomeAspect.fetchEpisodeMarks behind an AroundClosure; the stored state holds an
 * Episode, a List, a boxed int that Conversions.intValue unboxes, and the join point, in that slot
 * order, and run returns the call's result.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import com.bramenia.tutor.model.common.episode.Episode;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ClosureFetchEpisodeMarks extends AroundClosure {
  public ClosureFetchEpisodeMarks(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] state) {
    Object ret = LessonHomeAspect.fetchEpisodeMarks((Episode) this.state[0], (List) this.state[1],
        Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
    return ret;
  }
}
