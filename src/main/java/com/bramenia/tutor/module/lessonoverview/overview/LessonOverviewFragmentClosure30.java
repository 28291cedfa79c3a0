/*
 * Wraps a deep-link action of the lesson overview in the fragment's progress indicator, which is
 * shown when the action starts and dismissed when it finishes.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.deeplink.Callback2;
import kotlin.Unit;

class LessonOverviewFragmentClosure30
  implements Callback2<Unit>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure30(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onStart(Unit unit)
  {
    this.fragment.showProgress();
  }
  
  @Override
  public void onFinish(Unit unit)
  {
    this.fragment.dismissProgress();
  }
}
