/*
 * Rebuilds the scroll indicator's section signs whenever the view it listens on is laid out.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

class LessonOverviewFragmentClosure21
  implements View.OnLayoutChangeListener
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure21(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
  {
    // The section signs follow the header's current layout.
    this.fragment.scrollIndicator.setScrollSigns(this.fragment.buildScrollSigns());
  }
}
