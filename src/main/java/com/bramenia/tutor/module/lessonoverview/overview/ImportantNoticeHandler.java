/*
 * Around-advice closure that forwards the captured fragment and ImportantNotice to
 * LessonOverviewFragment.renderImportantNotice and returns null.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.model.common.lesson.ImportantNotice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImportantNoticeHandler extends AroundClosure {
  public ImportantNoticeHandler(java.lang.Object[] args) {
    super(args);
  }

  @Override
  public Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Slot 0 is the fragment, slot 1 the notice, slot 2 the JoinPoint.
    LessonOverviewFragment.renderImportantNotice((LessonOverviewFragment)state[0], (ImportantNotice)state[1], (JoinPoint)state[2]);
    return null;
  }
}
