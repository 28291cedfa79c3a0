/*
 * Retry action for a failed booking on the lesson overview. The bundle passed in is ignored, and
 * the presenter's booking click runs again.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.os.Bundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure31
  implements Function1<Bundle, Unit>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure31(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public Unit invoke(Bundle paramBundle)
  {
    // Retry books the lesson again.
    this.fragment.presenter.clickBookCourseButton();
    return Unit.INSTANCE;
  }
}
