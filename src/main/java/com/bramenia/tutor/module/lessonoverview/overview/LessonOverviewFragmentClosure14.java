/*
 * Keeps the embedded page's position-change bean on the lesson overview fragment. Each callback
 * replaces the stored bean, so only the latest bean is used from then on.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.embeddedweb.BeanCallback;
import com.bramenia.tutor.module.embeddedweb.PositionChangeBean;

class LessonOverviewFragmentClosure14
  implements BeanCallback<PositionChangeBean>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure14(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onChanged(PositionChangeBean bean)
  {
    // The page asked for position changes; notifyWebPositionChange answers through this bean.
    this.fragment.positionBean = bean;
  }
}
