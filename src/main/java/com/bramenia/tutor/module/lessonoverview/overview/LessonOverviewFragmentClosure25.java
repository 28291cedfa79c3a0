/*
 * Click handler on the lesson overview's error view. The tapped view is not read, and the
 * fragment's reload always starts with its flag set to true.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

class LessonOverviewFragmentClosure25
  implements View.OnClickListener
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure25(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Retry from the error view, with the loading view.
    LessonOverviewFragment.access$8500(this.fragment, true);
  }
}
