/*
 * Passes the horizontal banner positions that the embedded page reports into the lesson overview's
 * list view. Every report is handed over as it arrives.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.module.embeddedweb.BeanCallback;
import com.bramenia.tutor.module.embeddedweb.HorizontalBannerPositionBean;

class LessonOverviewFragmentClosure16
  implements BeanCallback<HorizontalBannerPositionBean>
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure16(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onChanged(HorizontalBannerPositionBean bean)
  {
    // The list leaves horizontal swipes over these banners to the web page.
    this.fragment.listView.setBannerLocations(bean.getPositions());
  }
}
