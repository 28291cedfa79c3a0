/*
 * Keeps the embedded page's visibility-change bean on the lesson overview fragment, with the
 * latest bean replacing any earlier one.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.embeddedweb.BeanCallback;
import com.bramenia.tutor.module.embeddedweb.VisibilityChangeBean;

class LessonOverviewFragmentClosure15
  implements BeanCallback<VisibilityChangeBean>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure15(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onChanged(VisibilityChangeBean bean)
  {
    this.fragment.visibilityBean = bean;
  }
}
