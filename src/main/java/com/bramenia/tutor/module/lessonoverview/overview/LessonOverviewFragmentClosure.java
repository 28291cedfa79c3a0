/*
 * Click handler for the lesson overview's title bar, written as a Kotlin function of the clicked
 * view. The view is ignored, and the function returns Unit as the Kotlin function type requires.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class LessonOverviewFragmentClosure
  implements Function1<View, Unit>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public Unit invoke(View paramView)
  {
    // The right button of the title bar is the share button.
    this.fragment.presenter.clickSharedButton();
    return Unit.INSTANCE;
  }
}
