/*
 * Scrolls the lesson overview list to the section the user picks on the scroll indicator.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.widget.business.ScrollIndicator;
import com.bramenia.tutor.infra.widget.business.ScrollSignView;

class LessonOverviewFragmentClosure12
  implements ScrollIndicator.LocateListener
{
  final LessonOverviewFragment fragment;
  
  LessonOverviewFragmentClosure12(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  @Override
  public void onLocate(ScrollSignView.ScrollSign sign)
  {
    // Sign offsets are measured from the top of the header row (see buildScrollSigns), so the
    // header is scrolled up by the sign's start.
    this.fragment.listView.setSelectionFromTop(0, -sign.getStart());
  }
}
